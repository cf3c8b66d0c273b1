/*
 * Forwards room-summary results to a two-argument handler; success and the nullable summary pass
 * through, while the HttpException parameter goes unused.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveRoomSummaryRetObj
import retrofit2.HttpException

private class RoomSummaryResultCallback(
        private val result: (Boolean, LiveRoomSummaryRetObj?) -> Unit
) : (Boolean, LiveRoomSummaryRetObj?, HttpException?) -> Unit {

    override fun invoke(isSuccess: Boolean, data: LiveRoomSummaryRetObj?, exception: HttpException?) {
        result.invoke(isSuccess, data)
    }

}
