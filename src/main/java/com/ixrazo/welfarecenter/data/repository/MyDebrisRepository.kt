/*
 * Exchanges a gift by gift_id and fetches the user's own gift data through the debris API; the
 * exchange reports a Boolean and the listing a String.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.welfarecenter.data.api.MyDebrisApi
import javax.inject.Inject
import rx.Observable

class MyDebrisRepository @Inject
constructor() {

    fun giftExchange(userid: Int, token: String, gift_id: Int): Observable<Boolean> {
        // Each request carries userid and token itself, and nothing is cached here.
        return RetrofitFactory.instance.create(MyDebrisApi::class.java).giftExchange(userid, token, gift_id).convertBoolean()
    }

    fun giftMy(userid: Int, token: String): Observable<String> {
        return RetrofitFactory.instance.create(MyDebrisApi::class.java).giftMy(userid, token).convert()
    }
}
