/*
 * Forwards the success flag and the report bean to the caller's callback, which takes no error, so
 * the error argument goes nowhere.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.ReportConfigBean
import retrofit2.HttpException

internal class ReportConfigResultHandler(
    private val onResult: (
        success: Boolean,
        bean: ReportConfigBean?,
    ) -> Unit,
) {

    operator fun invoke(
        success: Boolean,
        bean: ReportConfigBean?,
        error: HttpException?,
    ) {
        onResult(success, bean)
    }
}
