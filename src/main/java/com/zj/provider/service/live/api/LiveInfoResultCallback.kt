/*
 * Adapts a two-argument result handler to the three-argument callback shape, forwarding success
 * and data unchanged and discarding the HttpException.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import retrofit2.HttpException

private class LiveInfoResultCallback(
        private val result: (Boolean, LiveInfoRetObj?) -> Unit
) : (Boolean, LiveInfoRetObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveInfoRetObj?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
