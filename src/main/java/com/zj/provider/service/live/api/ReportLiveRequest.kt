/*
 * Stores live and room ids, an image string and a report id, and passes them in that order to
 * reportLive.
 */
package com.zj.provider.service.live.api

import io.reactivex.Observable

private class ReportLiveRequest(private val liveId: Int, private val roomId: Int, private val img:String, private val reportId:Int) :
        (LiveService) -> Observable<String> {
    override fun invoke(service: LiveService): Observable<String> {
        return service.reportLive(liveId, roomId, img, reportId)
    }
}
