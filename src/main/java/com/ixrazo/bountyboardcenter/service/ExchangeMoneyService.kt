/*
 * Requests an exchange of coins to cents, sending both amounts, the ratio between them and a
 * newbie flag, and returns the raw response.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface ExchangeMoneyService {
    fun userExchange(userid: Int, token: String, coins: Int,
                     cents: Int, ratioOfCoinToCent: Int, newbie: Boolean): Observable<String>
}
