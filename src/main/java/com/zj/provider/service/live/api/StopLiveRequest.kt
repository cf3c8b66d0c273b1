/*
 * Holds live and room ids and returns the given LiveService's stopLive observable for them.
 */
package com.zj.provider.service.live.api

import io.reactivex.Observable

private class StopLiveRequest(private val liveId: Int, private val roomId: Int) :
        (LiveService) -> Observable<String> {
    override fun invoke(service: LiveService): Observable<String> {
        return service.stopLive(liveId, roomId)
    }
}
