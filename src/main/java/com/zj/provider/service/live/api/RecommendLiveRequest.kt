/*
 * Holds a liveId and, when invoked with a LiveService, returns the observable list from
 * getRecommendLive for that id.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.RecommendLiveRetObj
import io.reactivex.Observable

private class RecommendLiveRequest(
        private val liveId: Int
) : (LiveService) -> Observable<List<RecommendLiveRetObj>> {

    override fun invoke(service: LiveService): Observable<List<RecommendLiveRetObj>> {
        return service.getRecommendLive(liveId)
    }

}
