/*
 * Keeps only the success flag from the three-argument result, discarding the response string and
 * any HTTP error.
 */
package com.zj.provider.service.live.api

import retrofit2.HttpException

private class ReportLiveResult(
    private val result: (success: Boolean) -> Unit

) : (Boolean, String?, HttpException?) -> Unit {
    override fun invoke(resultOk: Boolean, string: String?, t: HttpException?) {
        result(resultOk)
    }
}
