/*
 * Implements WithdrawalProgressService by forwarding a withdrawal's order id, with the user id and
 * token, to the injected WithdrawalProgressRepository's expedite call, returning its Observable.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.repository.WithdrawalProgressRepository
import com.ixrazo.bountyboardcenter.service.WithdrawalProgressService
import javax.inject.Inject
import rx.Observable

class WithdrawalProgressServiceImpl @Inject constructor() : WithdrawalProgressService {

    @Inject
    lateinit var repository: WithdrawalProgressRepository

    override fun userWithdrawExpedite(
        userid: Int,
        token: String,
        orderId: Int
    ):Observable<String> = repository.userWithdrawExpedite(userid, token, orderId)
}
