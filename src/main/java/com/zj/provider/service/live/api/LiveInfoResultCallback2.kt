/*
 * Same adapter shape for LiveInfoRetObj results: the success flag and data pass straight through
 * to the wrapped handler, and any HttpException is dropped.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import retrofit2.HttpException

private class LiveInfoResultCallback2(
        private val result: (Boolean, LiveInfoRetObj?) -> Unit
) : (Boolean, LiveInfoRetObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveInfoRetObj?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
