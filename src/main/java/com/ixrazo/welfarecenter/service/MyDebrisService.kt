/*
 * Declares a gift exchange call that emits a Boolean and a giftMy call that emits raw String data,
 * both keyed by userid and token.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface MyDebrisService {
    fun giftExchange(
        userid: Int,
        token: String,
        gift_id: Int
    ): Observable<Boolean>

    fun giftMy(
        userid: Int,
        token: String
    ): Observable<String>
}
