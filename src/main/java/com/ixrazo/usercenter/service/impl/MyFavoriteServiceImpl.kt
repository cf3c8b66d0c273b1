/*
 * Implements the favorites service by passing every call to an injected repository, with the
 * arguments unchanged and in the same order. It returns the repository's observable as is and adds
 * no caching, mapping or threading.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.MyFavoriteRepository
import com.ixrazo.usercenter.service.MyFavoriteService

import javax.inject.Inject

import rx.Observable

class MyFavoriteServiceImpl : MyFavoriteService {
    /**
     * Filled by field injection after the injected constructor runs. Because it is lateinit, any
     * call before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: MyFavoriteRepository

    /**
     * Empty constructor marked for injection, so the container can create the class and then set
     * the repository field.
     */
    @Inject
    constructor() {}

    override fun userFavoriteList(userid: Int, token: String, target_userid: Int,
                                  pagenum: Int, pagesize: Int): Observable<String>  {
        return repository.userFavoriteList(userid, token, target_userid, pagenum, pagesize)
    }

    override fun recordFavoriteList(page: Int, size: Int): Observable<String> {
        return repository.recordFavoriteList(page, size);
    }
    override fun appOssWatermark(sourceId: String): Observable<String>  {
        return repository.appOssWatermark(sourceId)
    }
     override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, pid)
    }

    override fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return repository.videoAccusationSend(sourceId,memo)
    }

    override fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int,
                                           status: Int): Observable<Boolean> {
        return repository.setUserRelationshipFollow(userid, token, target_userid, status)
    }


}
