/*
 * Builds the balance withdrawal call from a type and an amount in cents, with user id and token
 * read from LoginUtils at each invocation.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.api.base.BaseCCResp

import io.reactivex.Observable

internal class UserWithdrawByBalanceRequest(
    private val type: String,
    private val cents: Int
) : (CommonService) -> Observable<BaseCCResp<Boolean>> {
    override fun invoke(service: CommonService): Observable<BaseCCResp<Boolean>> {
        // Cents go through unchanged as an Int, e.g. 150 is sent as 150.
        return service.userWithdraw(LoginUtils.getUserId(), LoginUtils.getToken(), type, cents)
    }
}
