/*
 * Unwraps the BaseCCResp envelope so that onResult receives only its data string; a null response
 * gives null data along with the success flag and the error.
 */
package com.zj.provider.service.common

import com.zj.provider.api.base.BaseCCResp
import retrofit2.HttpException

class InviteCloseCallback(
    private val onResult: (success: Boolean, s: String?, e: HttpException?) -> Unit
) : Function3<Boolean, BaseCCResp<String>?, HttpException?, Unit> {

    override fun invoke(success: Boolean, bean: BaseCCResp<String>?, e: HttpException?) {
        onResult(success, bean?.data, e)
    }
}
