/*
 * Fetches a user's gift exchange history from the redeem-history API as an Observable of String;
 * the class holds no state.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.welfarecenter.data.api.RedeemHistoryApi
import javax.inject.Inject
import rx.Observable

class RedeemHistoryRepository @Inject
constructor() {

    fun giftExchangeList(userid: Int, token: String): Observable<String> {
        return RetrofitFactory.instance.create(RedeemHistoryApi::class.java).giftExchangeList(userid, token).convert()
    }
}
