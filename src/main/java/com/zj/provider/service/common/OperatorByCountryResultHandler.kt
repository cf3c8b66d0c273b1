/*
 * Unwraps an operator-list response for the caller's callback, forwarding the success flag and the
 * HTTP error unchanged.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.data.protocol.PrepaidOperatorInfo
import com.zj.provider.api.base.BaseCCResp
import retrofit2.HttpException

internal class OperatorByCountryResultHandler(
    private val onResult: (
        success: Boolean,
        bean: List<PrepaidOperatorInfo>?,
        error: HttpException?,
    ) -> Unit,
) {

    operator fun invoke(
        success: Boolean,
        resp: BaseCCResp<List<PrepaidOperatorInfo>>?,
        error: HttpException?,
    ) {
        // The list is null whenever the response is null.
        onResult.invoke(success, resp?.data, error)
    }
}
