/*
 * Declares one call that fetches the gift exchange list for a userid as a raw String.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface RedeemHistoryService {
    fun giftExchangeList(
        userid: Int,
        token: String
    ): Observable<String>
}
