/*
 * Reduces a three-argument result callback to a success-only one, dropping the response string and
 * HTTP error.
 */
package com.zj.provider.service.live.api

import retrofit2.HttpException

private class InviteLiveResult(
    private val result: (success: Boolean) -> Unit

) : (Boolean, String?, HttpException?) -> Unit {
    override fun invoke(resultOk: Boolean, string: String?, t: HttpException?) {
        result(resultOk)
    }
}
