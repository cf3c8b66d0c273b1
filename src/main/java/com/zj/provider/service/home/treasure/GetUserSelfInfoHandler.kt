/*
 * Calling it passes success, the BaseCCResp result and the HttpException as they are to the lambda
 * supplied when it was constructed.
 */
package com.zj.provider.service.home.treasure

import com.zj.provider.api.base.BaseCCResp
import retrofit2.HttpException

internal class GetUserSelfInfoHandler(private val result: (success: Boolean, result: BaseCCResp<String>?, err: HttpException?) -> Unit)
 : (Boolean, BaseCCResp<String>?, HttpException?) -> Unit {
    override fun invoke(success: Boolean, result: BaseCCResp<String>?, err: HttpException?) {
        this.result(success, result, err)
    }
}
