/*
 * Implements WithdrawalConfirmationService as a thin layer over the injected
 * WithdrawalConfirmationRepository. Each method forwards its arguments unchanged and returns the
 * repository's Observable. One saves a payout destination (bank code, name, account) and yields a
 * PayerMax. The other updates a user field chosen by utype.
 */
package com.ixrazo.bountyboardcenter.service.impl

import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.data.repository.WithdrawalConfirmationRepository
import com.ixrazo.bountyboardcenter.service.WithdrawalConfirmationService
import javax.inject.Inject
import rx.Observable

class WithdrawalConfirmationServiceImpl @Inject constructor() :
    WithdrawalConfirmationService {
    @Inject
    lateinit var repository: WithdrawalConfirmationRepository

    /**
     * Routes to the repository method named setUsetInfoOther. Argument order must stay bankCode,
     * name, account to match it.
     */
    override fun setUserInfoForOther(
        userid: Int,
        token: String,
        bankCode: String,
        name: String,
        account: String
    ): Observable<PayerMax> =
        repository.setUsetInfoOther(userid, token, bankCode, name, account)

    override fun setUsetInfo(
        userid: Int,
        token: String,
        utype: Int,
        update_content: String,
        areacode: String
    ): Observable<String> = repository.setUsetInfo(userid, token, utype, update_content, areacode)

}
