/*
 * Fetches user info for a user id and token as an Observable of a raw string.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface DollarMallService {
    fun userSelfInfo(userid: Int, token: String): Observable<String>
}
