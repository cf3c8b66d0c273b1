/*
 * Forwards the loading flag and the possibly null list of strings to the two-argument callback,
 * discarding the HttpException.
 */
package com.zj.provider.service.live.api

import retrofit2.HttpException

private class LiveApiGetBlockWorkListResult(private val result:(Boolean,ArrayList<String>?)->Unit) : (Boolean, ArrayList<String>?, HttpException?)->Unit{
    override fun invoke(loading: Boolean, list: ArrayList<String>?, throwable: HttpException?) {
        result(loading,list)
    }
}
