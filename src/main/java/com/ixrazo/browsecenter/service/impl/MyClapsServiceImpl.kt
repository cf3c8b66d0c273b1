/*
 * Forwards every MyClapsService call to an injected MyClapsRepository and hands back its
 * Observable untouched, so results and errors come from the repository. Field injection must
 * finish before any method is used.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.MyClapsRepository
import com.ixrazo.browsecenter.service.MyClapsService

import javax.inject.Inject

import rx.Observable

class MyClapsServiceImpl @Inject constructor() : MyClapsService {

    @Inject
    lateinit var repository: MyClapsRepository
    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark(sourceId)
    }

    override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, pid)
    }

    override fun getMyClapsList(
        userid: Int,
        token: String,
        pidtarget_userid: Int,
        pagenum: Int,
        pagesize: Int
    ): Observable<String> {
        // pidtarget_userid and the paging values pass through unchecked, so zero or negative page
        // numbers or sizes reach the repository as given.
        return repository.getMyClapsList(userid, token, pidtarget_userid, pagenum, pagesize)
    }

    override fun recordClapList(page: Int, size: Int): Observable<String> {
        return repository.recordClapList(page, size)
    }

    override fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return repository.videoAccusationSend(sourceId, memo)
    }



}
