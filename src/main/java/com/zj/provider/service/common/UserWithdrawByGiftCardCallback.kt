/*
 * Adapts the three-argument request callback into onResult, which receives the success flag, the
 * message and the code.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp

import retrofit2.HttpException

/**
 * onResult 参数 1 接口状态 2 提示信息 3 error code
 */
class UserWithdrawByGiftCardCallback(private val onResult: (Boolean, String, Int) -> Unit) :
    (Boolean, BaseCCResp<Boolean>?, HttpException?) -> Unit {
    override fun invoke(
        isSuccess: Boolean,
        resp: BaseCCResp<Boolean>?,
        e: HttpException?
    ) {
        // When resp is null, the message falls back to an empty string and the code falls back to
        // -1.
        onResult.invoke(isSuccess, resp?.msg ?: "", resp?.code ?: -1)
    }
}
