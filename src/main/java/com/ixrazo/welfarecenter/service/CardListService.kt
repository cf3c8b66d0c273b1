/*
 * Declares a card list fetch that emits the list as one raw String.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface CardListService {
    fun getCardList(
        uid: Int,
        token: String
    ): Observable<String>

}
