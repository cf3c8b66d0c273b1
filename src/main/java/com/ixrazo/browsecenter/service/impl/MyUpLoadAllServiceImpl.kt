/*
 * Delegates MyUpLoadAllService calls to an injected MyUpLoadAllRepository and returns each
 * Observable unchanged. The repository field must be injected before any method runs.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import com.ixrazo.browsecenter.data.repository.MyUpLoadAllRepository
import com.ixrazo.browsecenter.service.MyUpLoadAllService

import javax.inject.Inject

import rx.Observable

class MyUpLoadAllServiceImpl @Inject constructor() : MyUpLoadAllService {

    @Inject
    lateinit var repository: MyUpLoadAllRepository
    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark(sourceId)
    }

    override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, pid)
    }

    override fun videoRemove(bean: VideoRemoveReqBean): Observable<String> {
        // videoRemove takes a prepared VideoRemoveReqBean rather than separate fields, and the
        // bean goes to the repository without any checks here.
        return repository.videoRemove(bean)
    }

    override fun videoUploadList(page: Int, size: Int): Observable<String> {
        return repository.videoUploadList(page, size)
    }

}
