/*
 * Contract for withdrawals by balance or by ticket and for withdrawal info, with every request
 * carrying the user id and token.
 */
package com.ixrazo.bountyboardcenter.service

import rx.Observable

interface AccountBalanceService{

    fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int): Observable<Boolean>

    fun userWithdrawByTicket(userid: Int, token: String, type: String, cents: Int, ticketId: Int): Observable<Boolean>

    fun userWithdrawInfo(userid: Int, token: String, finishCashOutGuide : Boolean): Observable<String>

}
