/*
 * Injectable ExchangeMoneyService that passes every exchange argument, in the same order, to
 * ExchangeMoneyRepository and returns its Observable.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.ExchangeMoneyRepository
import com.ixrazo.bountyboardcenter.service.ExchangeMoneyService
import javax.inject.Inject
import rx.Observable

class ExchangeMoneyServiceImpl @Inject constructor() : ExchangeMoneyService {
    /**
     * Field-injected; it must be set before userExchange runs, or the lateinit access throws.
     */
    @Inject
    lateinit var repository: ExchangeMoneyRepository
    override fun userExchange(
        userid: Int,
        token: String,
        coins: Int,
        cents: Int,
        ratioOfCoinToCent: Int,
        newbie: Boolean
    ): Observable<String> {
        // No check here that coins, cents and the ratio agree; the values go through to the
        // repository exactly as given.
        return repository.userExchange(userid, token, coins, cents, ratioOfCoinToCent, newbie)
    }
}
