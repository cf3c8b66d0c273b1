package com.ixrazo.sharemiddleware.service.impl

import com.ixrazo.sharemiddleware.data.repository.ShareRepository
import rx.Observable
import javax.inject.Inject

/** The share calls of the back end: a share's record and result, and the behaviour events. */
class ShareServiceImpl @Inject constructor() {

    private val repository = ShareRepository()

    fun getShare(userid: Int, pid: Int, scene: Int, platform: Int): Observable<String> =
        repository.getShare(userid, pid, scene, platform)

    fun getShare(userid: Int, id: String, scene: Int, platform: Int): Observable<String> =
        repository.getShare(userid, id, scene, platform)

    fun reportShare(userid: Int, token: String, shareid: Int, status: Int): Observable<String> =
        repository.reportShare(userid, token, shareid, status)

    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> =
        repository.behaviorEvent(eventType, sourceId, pid)

    fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String): Observable<String> =
        repository.behaviorFeedNameEvent(eventType, sourceId, feedName)
}
