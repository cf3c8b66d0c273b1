/*
 * Adapts the network callback to a page-aware handler: the page given at construction is inserted
 * between the success flag and the data, and the HttpException is dropped.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveOnlineUserInfoObj
import retrofit2.HttpException

private class WatcherListResultCallback(
        private val result: (Boolean,Int, LiveOnlineUserInfoObj?) -> Unit,
        private val page:Int
) : (Boolean, LiveOnlineUserInfoObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveOnlineUserInfoObj?, exception: HttpException?) {
        result.invoke(isSuccess,page,data)
    }

}
