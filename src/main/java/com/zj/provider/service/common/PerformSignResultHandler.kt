/*
 * Passes a sign response's untyped payload, the success flag and the HTTP error to the caller's
 * callback; a null response gives null data.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp
import retrofit2.HttpException

internal class PerformSignResultHandler(
    private val onResult: (
        success: Boolean,
        data: Any?,
        error: HttpException?,
    ) -> Unit,
) {

    operator fun invoke(
        success: Boolean,
        resp: BaseCCResp<Any?>?,
        error: HttpException?,
    ) {
        onResult.invoke(success, resp?.data, error)
    }
}
