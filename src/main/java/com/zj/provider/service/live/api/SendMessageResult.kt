/*
 * Passes the success flag and the possibly null LiveMessageRet to the callback, leaving out the
 * HttpException argument.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveMessageRet
import retrofit2.HttpException

private class SendMessageResult(
    private val result: (success: Boolean, ret: LiveMessageRet?) -> Unit

) : (Boolean, LiveMessageRet?, HttpException?) -> Unit {
    override fun invoke(resultOk: Boolean, ret: LiveMessageRet?, t: HttpException?) {
        result(resultOk, ret)
    }
}
