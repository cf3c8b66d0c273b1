/*
 * Fetches a user's gift list from the gifts API as an Observable of String, building the API proxy
 * anew on each call.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.welfarecenter.data.api.MyGiftsApi
import javax.inject.Inject
import rx.Observable

class MyGiftsRepository @Inject
constructor() {

    fun giftList(userid: Int, token: String): Observable<String> {
        return RetrofitFactory.instance.create(MyGiftsApi::class.java).giftList(userid, token).convert()
    }
}
