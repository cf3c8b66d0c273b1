/*
 * Converts the three-argument response callback into the caller's two-argument handler, forwarding
 * isSuccess and data while the HttpException is ignored.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import retrofit2.HttpException

private class LiverLiveInfoResultCallback(
        private val result: (Boolean, LiveInfoRetObj?) -> Unit
) : (Boolean, LiveInfoRetObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveInfoRetObj?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
