/*
 * Buys units of a fund at a unit price, also sending the profit rate and the closed period, and
 * returns the raw response.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface UserFundDetailsService {
    fun fundPurchase(userid: Int, token: String, fundId: Int,
                     profitRate: Int, closedPeriod: Int, unitPrice: Int, units: Int): Observable<String>
}
