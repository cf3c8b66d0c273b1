/*
 * Declares one call that fetches the gift list for a userid as a raw String.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface MyGiftsService {
    fun giftList(userid: Int, token: String): Observable<String>
}
