/*
 * Bridges list responses to a two-argument handler: the success flag and the possibly null list
 * are forwarded, and the HttpException is not passed on.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.RecommendLiveRetObj
import retrofit2.HttpException

private class RecommendLiveResultCallback(
        private val result: (Boolean, List<RecommendLiveRetObj>?) -> Unit
) : (Boolean, List<RecommendLiveRetObj>?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: List<RecommendLiveRetObj>?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
