/*
 * Wraps one live-info query as a function of LiveService, binding queryId and queryType now and
 * issuing getLiveInfo only when invoked.
 */
package com.zj.provider.service.live.api

import com.zj.provider.service.live.beans.LiveInfoRetObj
import io.reactivex.Observable

private class LiveInfoRequest(
        private val queryId: Int,
        private val queryType: Int
) : (LiveService) -> Observable<LiveInfoRetObj> {

    override fun invoke(service: LiveService): Observable<LiveInfoRetObj> {
        return service.getLiveInfo(queryId = queryId, queryType = queryType)
    }

}
