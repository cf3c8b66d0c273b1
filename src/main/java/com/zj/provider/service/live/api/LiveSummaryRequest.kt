/*
 * Captures roomId and liveId and, when applied to a LiveService, returns the getLiveSummary
 * observable with both passed by name.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveSummaryRetObj
import io.reactivex.Observable

private class LiveSummaryRequest(
        private val roomId: Int,
        private val liveId: Int
) : (LiveService) -> Observable<LiveSummaryRetObj> {

    override fun invoke(service: LiveService): Observable<LiveSummaryRetObj> {
        return service.getLiveSummary(roomId = roomId,liveId = liveId)
    }

}
