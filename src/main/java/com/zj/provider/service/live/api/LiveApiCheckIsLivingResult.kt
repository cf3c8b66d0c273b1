/*
 * Adapts the three-argument response callback to the two-argument one, forwarding the loading flag
 * and the possibly null list while dropping the HttpException.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveStatusRetObj

import retrofit2.HttpException

private class LiveApiCheckIsLivingResult(private val result:(Boolean,List<LiveStatusRetObj>?)->Unit) : (Boolean, List<LiveStatusRetObj>?, HttpException?) -> Unit{
    override fun invoke(loading: Boolean, obj: List<LiveStatusRetObj>?, throwable: HttpException?) {
        result(loading,obj)
    }
}
