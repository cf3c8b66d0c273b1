/*
 * Captures the gift-card withdrawal arguments and, when invoked with a CommonService, calls
 * userWithdrawGiftCard.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp

import io.reactivex.Observable

class UserWithdrawByGiftCardRequest(
    private val type: String,
    private val cents: Int,
    private val email: String,
    private val id: Int
) : (CommonService) -> Observable<BaseCCResp<Boolean>> {
    /**
     * The user id and token are read from LoginUtils when invoke runs, not at construction, so the
     * request uses whichever login is current at that time.
     */
    override fun invoke(it: CommonService): Observable<BaseCCResp<Boolean>> {
        return it.userWithdrawGiftCard(
            LoginUtils.getUserId(), LoginUtils.getToken(),
            type, cents, email, id
        )
    }

}
