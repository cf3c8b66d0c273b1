/*
 * Forwards MyUpLoadFeaturedService calls to an injected MyUpLoadFeaturedRepository and returns the
 * repository's Observable as is. Calling any method before injection fails because the repository
 * is lateinit.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import com.ixrazo.browsecenter.data.repository.MyUpLoadFeaturedRepository
import com.ixrazo.browsecenter.service.MyUpLoadFeaturedService

import javax.inject.Inject

import rx.Observable

class MyUpLoadFeaturedServiceImpl @Inject constructor() : MyUpLoadFeaturedService {

    @Inject
    lateinit var repository: MyUpLoadFeaturedRepository
    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark(sourceId)
    }

    override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, pid)
    }

    override fun videoRemove(bean: VideoRemoveReqBean): Observable<String> {
        return repository.videoRemove(bean)
    }

    /**
     * Unlike MyUpLoadAllServiceImpl.videoUploadList, which takes only page and size, this listing
     * also forwards a featured flag. The repository receives all three values unchanged.
     */
    override fun videoUploadList(page: Int, size: Int, featured: Boolean): Observable<String> {
        return repository.videoUploadList(page, size, featured)
    }

}
