/*
 * Service contract yielding the raw configuration string for a user and token.
 */
package com.ixrazo.webcenter.maintenance.service

import rx.Observable

interface SystemMaintenanceService {

    fun appConfig(userid:Int,token:String):Observable<String>
}
