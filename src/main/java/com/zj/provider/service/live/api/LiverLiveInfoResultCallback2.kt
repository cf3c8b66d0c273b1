/*
 * Same forwarding adapter for liver live info: the wrapped handler receives success and data
 * exactly as given, and exception details are discarded.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import retrofit2.HttpException

private class LiverLiveInfoResultCallback2(
        private val result: (Boolean, LiveInfoRetObj?) -> Unit
) : (Boolean, LiveInfoRetObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveInfoRetObj?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
