/*
 * Unwraps a notice response for the caller's callback, passing on its payload and its response
 * code instead of the HTTP error.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.data.protocol.GuideNoticeBean
import com.zj.provider.api.base.BaseCCResp
import retrofit2.HttpException

internal class GetNotifyResultHandler(
    private val onResult: (
        success: Boolean,
        bean: GuideNoticeBean?,
        code: Int?,
    ) -> Unit,
) {

    operator fun invoke(
        success: Boolean,
        resp: BaseCCResp<GuideNoticeBean>?,
        error: HttpException?,
    ) {
        // Both bean and code are null when the response itself is null.
        onResult(success, resp?.data, resp?.code)
    }
}
