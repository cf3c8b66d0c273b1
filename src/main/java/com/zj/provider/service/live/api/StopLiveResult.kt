/*
 * Forwards success and the raw response string to the callback, ignoring the HttpException
 * argument.
 */
package com.zj.provider.service.live.api

import retrofit2.HttpException

private class StopLiveResult(
    private val result: (success: Boolean, info: String?) -> Unit

) : (Boolean, String?, HttpException?) -> Unit {
    override fun invoke(resultOk: Boolean, info: String?, t: HttpException?) {
        result(resultOk, info)
    }
}
