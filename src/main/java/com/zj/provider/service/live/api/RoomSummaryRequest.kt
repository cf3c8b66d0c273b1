/*
 * Captures a userId and, when applied to a LiveService, returns the getRoomSummary observable for
 * that user.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveRoomSummaryRetObj
import io.reactivex.Observable

private class RoomSummaryRequest(
        private val userId: Int
) : (LiveService) -> Observable<LiveRoomSummaryRetObj> {

    override fun invoke(service: LiveService): Observable<LiveRoomSummaryRetObj> {
        return service.getRoomSummary(userId)
    }

}
