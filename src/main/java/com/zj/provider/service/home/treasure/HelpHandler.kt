/*
 * It passes success, a plain String result and any HttpException unchanged to the wrapped lambda,
 * with no BaseCCResp around the result.
 */
package com.zj.provider.service.home.treasure

import retrofit2.HttpException

internal class HelpHandler(private val result: (success: Boolean, result: String?, err: HttpException?) -> Unit)
 : (Boolean, String?, HttpException?) -> Unit {
    override fun invoke(success: Boolean, result: String?, err: HttpException?) {
        this.result(success, result, err)
    }
}
