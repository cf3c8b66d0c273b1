/*
 * Sends a redeem code with the user id and token to RedeemCodeApi, which is fetched from the
 * shared factory instance on each call. It returns the result of convert as an Observable<String>.
 */
package com.ixrazo.logincenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.logincenter.data.api.RedeemCodeApi
import javax.inject.Inject
import rx.Observable

class RedeemCodeRepository @Inject constructor() {

    fun rewardRedeem(userid: Int, token: String, redeemCode: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(RedeemCodeApi::class.java)
                .rewardRedeem(userid, token, redeemCode)
                .convert()
    }

}
