/*
 * Submits a coin-to-cash exchange for a user through ExchangeMoneyApi and returns the reply as a
 * String via convertString.
 */
package com.ixrazo.bountyboardcenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convertString
import com.ixrazo.bountyboardcenter.data.api.ExchangeMoneyApi
import javax.inject.Inject
import rx.Observable

class ExchangeMoneyRepository @Inject constructor() {

    /**
     * Every argument, including coins, cents, the ratio and the newbie flag, is forwarded
     * unchanged, and nothing here relates them to one another.
     */
    fun userExchange(userid: Int,
                     token: String,
                     coins: Int,
                     cents: Int,
                     ratioOfCoinToCent: Int,
                     newbie: Boolean
    ): Observable<String> {
        return RetrofitCcApiFactory.instance.create(ExchangeMoneyApi::class.java)
                .userExchange(userid, token, coins, cents, ratioOfCoinToCent, newbie)
                .convertString()
    }
}
