/*
 * Requests free tickets, or buys a given number of tickets, for one raffle; both calls return an
 * Observable of Boolean for the outcome.
 */
package com.ixrazo.welfarecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.welfarecenter.data.api.RaffleDetailsApi
import javax.inject.Inject
import rx.Observable

class RaffleDetailsRepository @Inject
constructor() {

    fun getFreeTickets(userid: Int, token: String, raffleid: Int): Observable<Boolean> {
        return RetrofitFactory.instance.create(RaffleDetailsApi::class.java).getFreeTickets(userid, token, raffleid).convertBoolean()
    }

    // The tickets count is passed through unchanged, with no range check here.
    fun getTicketsPurchase(userid: Int, token: String, raffleid: Int, tickets: Int): Observable<Boolean> {
        return RetrofitFactory.instance.create(RaffleDetailsApi::class.java).getTicketsPurchase(userid, token, raffleid, tickets).convertBoolean()
    }
}
