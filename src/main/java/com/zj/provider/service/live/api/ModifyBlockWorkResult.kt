/*
 * Forwards the success flag and the nullable Boolean payload to the callback; the HttpException
 * argument is ignored.
 */
package com.zj.provider.service.live.api

import retrofit2.HttpException

private class ModifyBlockWorkResult(
    private val result: (success: Boolean, Boolean?) -> Unit

) : (Boolean, Boolean?, HttpException?) -> Unit {
    override fun invoke(resultOk: Boolean, string: Boolean?, error: HttpException?) {
        result(resultOk, string)
    }
}
