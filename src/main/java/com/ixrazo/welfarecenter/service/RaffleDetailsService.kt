/*
 * Declares two raffle ticket calls for a raffleid, one without a ticket count and one with it, and
 * both emit a Boolean outcome.
 */
package com.ixrazo.welfarecenter.service

import rx.Observable

interface RaffleDetailsService {
    fun getFreeTickets(
        userid: Int,
        token: String,
        raffleid: Int
    ): Observable<Boolean>

    fun getTicketsPurchase(
        userid: Int,
        token: String,
        raffleid: Int,
        tickets: Int
    ): Observable<Boolean>

}
