/*
 * Adapts a raw response callback into a simpler one that passes on the success flag, the unwrapped
 * Boolean data and any HTTP error.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp

import retrofit2.HttpException

internal class ReceiveTaskAwardsCallback(
    private val onResult: (Boolean, resp: Boolean?, HttpException?) -> Unit
) : (Boolean, BaseCCResp<Boolean>?, HttpException?) -> Unit {
    override fun invoke(ok: Boolean, resp: BaseCCResp<Boolean>?, e: HttpException?) {
        // A null response yields null data, so false and missing results can differ.
        onResult.invoke(ok, resp?.data, e)
    }
}
