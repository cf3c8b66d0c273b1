/*
 * Service contract that returns the app configuration string for a user id and token.
 */
package com.ixrazo.webcenter.service

import rx.Observable

interface SystemMaintenanceService {
    fun appConfig(userid:Int,token:String): Observable<String?>
}
