/*
 * Fetches cash-out history for a user id and token as an Observable of the raw response string.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface CashOutHistoryService {
    fun getCashOutHistory(uid: Int, token: String):Observable<String>
}
