package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveRoomSummaryRetObj
import retrofit2.HttpException

/**
 * Forwards success and a possibly null summary; the HttpException argument is discarded here.
 */
private class RoomSummaryResultCallback(
        private val result: (Boolean, LiveRoomSummaryRetObj?) -> Unit
) : (Boolean, LiveRoomSummaryRetObj?, HttpException?) -> Unit {

    override fun invoke(p1: Boolean, p2: LiveRoomSummaryRetObj?, p3: HttpException?) {
        result.invoke(p1, p2)
    }

}
