/*
 * Forwards success and the possibly null LiveRoomInfoRetObj to the callback; the HttpException is
 * dropped, so callers see only the flag on failure.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import retrofit2.HttpException

private class StartNewLiveResult(
    private val result: (success: Boolean, info: LiveRoomInfoRetObj?) -> Unit

) : (Boolean, LiveRoomInfoRetObj?, HttpException?) -> Unit {
    override fun invoke(resultOk: Boolean, info: LiveRoomInfoRetObj?, t: HttpException?) {
        result(resultOk, info)
    }
}
