/*
 * Reports true only when loading is true and the returned Boolean is exactly true; a null result
 * gives false, and the HttpException is not read.
 */
package com.zj.provider.service.live.api

import retrofit2.HttpException

private class LiveApiCheckUserBlackResult(private val result:(Boolean)->Unit) : (Boolean, Boolean?, HttpException?)-> Unit {
    override fun invoke(loading: Boolean, result1: Boolean?, throwable: HttpException?) {
        result(loading && result1==true)
    }
}
