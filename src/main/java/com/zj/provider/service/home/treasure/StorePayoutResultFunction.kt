/*
 * Wraps a callback and passes each success flag, optional response and optional HttpException
 * straight through to it unchanged.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp

import retrofit2.HttpException

internal class StorePayoutResultFunction(
    private val result: (Boolean, BaseCCResp<String>?, HttpException?) -> Unit
) :
    (Boolean, BaseCCResp<String>?, HttpException?) -> Unit {
    override fun invoke(isSuccess: Boolean, response: BaseCCResp<String>?, error: HttpException?) {
        result(isSuccess, response, error)
    }
}
