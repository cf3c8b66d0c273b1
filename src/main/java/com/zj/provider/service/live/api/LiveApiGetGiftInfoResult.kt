/*
 * Passes the loading flag and the nullable LiveGiftRetObj to the two-argument callback; the
 * HttpException argument is dropped.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveGiftRetObj

import retrofit2.HttpException

private class LiveApiGetGiftInfoResult(private val result:(Boolean,LiveGiftRetObj?)->Unit) : (Boolean, LiveGiftRetObj?, HttpException?)->Unit{
    override fun invoke(loading: Boolean, obj: LiveGiftRetObj?, throwable: HttpException?) {
        result(loading,obj)
    }
}
