/*
 * Calls the listener with the stored cid once the withdrawal response arrives; the success flag,
 * response and error are not passed on.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp

import retrofit2.HttpException

internal class UserWithdrawByBalanceCallback(
    private val onResult: (cid: String) -> Unit,
    private val cid: String
): (Boolean, BaseCCResp<Boolean>?, HttpException?) -> Unit {
    override fun invoke(ok: Boolean, resp: BaseCCResp<Boolean>?, e: HttpException?) {
        onResult.invoke(cid)
    }
}
