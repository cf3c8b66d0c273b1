/*
 * Adapts a one-argument Boolean callback to a three-argument function type, passing on only the
 * success flag and dropping msg and e.
 */
package com.zj.provider.service.partition.api

import retrofit2.HttpException

class SubscribeChannelCallback(private val result: (Boolean) -> Unit) : (Boolean, String?, HttpException?) -> Unit {
    override fun invoke(success: Boolean, msg: String?, e: HttpException?) {
        result(success)
    }
}
