/*
 * Implements AccountBalanceService by passing every argument unchanged to AccountBalanceRepository
 * and returning its Observable, adding no logic of its own. Dagger builds it through the @Inject
 * constructor and then fills repository by field injection, so repository must not be read before
 * injection completes.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.AccountBalanceRepository
import com.ixrazo.bountyboardcenter.service.AccountBalanceService
import rx.Observable
import javax.inject.Inject

class AccountBalanceServiceImpl @Inject constructor(): AccountBalanceService {

    @Inject lateinit var repository: AccountBalanceRepository

    override fun userWithdrawByBalance(userid: Int, token: String, type: String, cents: Int): Observable<Boolean>{
        return repository.userWithdrawByBalance(userid, token, type, cents)
    }

    override fun userWithdrawByTicket(userid: Int, token: String, type: String, cents: Int, ticketId: Int ): Observable<Boolean>{
        return repository.userWithdrawByTicket(userid, token, type, cents, ticketId)
    }

    override fun userWithdrawInfo(userid: Int, token: String, finishCashOutGuide: Boolean): Observable<String> {
        return repository.userWithdrawInfo(userid, token, finishCashOutGuide)
    }

}
