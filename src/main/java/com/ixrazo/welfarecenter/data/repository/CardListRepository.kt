/*
 * Fetches a user's card list from the card-list API and returns it as an Observable of String; no
 * state is kept between calls.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.welfarecenter.data.api.CardListApi
import javax.inject.Inject
import rx.Observable

class CardListRepository @Inject
constructor() {

    fun getCardList(uid: Int, token: String): Observable<String> {
        return RetrofitFactory.instance.create(CardListApi::class.java).getCardList(uid, token).convert()
    }
}
