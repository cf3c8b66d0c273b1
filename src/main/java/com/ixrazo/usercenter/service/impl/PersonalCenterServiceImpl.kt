/*
 * Implements the personal-center service as a pass-through: each method hands its arguments
 * unchanged to the injected repository and returns that observable. Subscription, threading and
 * error handling are left to the caller and the repository.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.PersonalCenterRepository
import com.ixrazo.usercenter.service.PersonalCenterService

import javax.inject.Inject

import rx.Observable

class PersonalCenterServiceImpl : PersonalCenterService {
    /**
     * Set by field injection after construction. Because it is lateinit, calling any method before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: PersonalCenterRepository

    @Inject
    constructor() {}

    override fun getUserTargetInfo(userid: Int, token: String, target_userid: Int): Observable<String>  {
        return repository.getUserTargetInfo(userid, token, target_userid)
    }

    /**
     * All eight arguments are passed on in the declared order. pageSize and pageNum are adjacent
     * Ints, so a call site that swaps them still compiles but asks the repository for different
     * paging.
     */
    override fun getUserClipsList(uid: Int, devid: String, searchType: String,
                                  itemId: Int, pageSize: Int, pageNum: Int,
                                  keyVersion: Int, devType: String): Observable<String> {
        return repository.getUserClipsList(uid, devid, searchType, itemId, pageSize, pageNum,keyVersion,devType);
    }

    override fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>  {
        return repository.productsFavorite(userid, token, productid)
    }
    override fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>  {
        return repository.productsDelFavorite(userid, token, productid)
    }
    /**
     * This is the first of two appOssWatermark overloads. It identifies the video by user id,
     * token and numeric pid, while the one further down takes only a String sourceId; each calls
     * the repository method with the matching arguments.
     */
    override fun appOssWatermark(userid: Int, token: String, pid: Int): Observable<String>  {
        return repository.appOssWatermark(userid, token, pid)
    }
     override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, pid)
    }

    override fun behaviorFeedNameEvent(eventType: String, sourceId: String, feedName: String): Observable<String> {
        return repository.behaviorFeedNameEvent(eventType, sourceId, feedName)
    }
    override fun setUserRelationshipFollow(userid: Int, token: String, target_userid: Int,
                                           status: Int): Observable<Boolean> {
        return repository.setUserRelationshipFollow(userid, token, target_userid, status)
    }
    /**
     * Calls the repository method named submitBadProduct, in the singular, with the same four
     * arguments in the same order.
     */
    override fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String> {
        return repository.submitBadProduct(uid, token, pid, bprid)
    }

    override fun submitLike(uid: Int, token: String, pid: Int): Observable<String> {
        return repository.submitLike(uid, token, pid)
    }
    override fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return repository.videoAccusationSend(sourceId,memo)
    }

    override fun submitNoLike(uid: Int, token: String, pid: Int): Observable<String> {
        return repository.submitNoLike(uid, token, pid)
    }

    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark(sourceId)
    }

    /**
     * Passes pid, status and downloadTime straight through; their values are not checked here.
     */
    override fun appOssVideoLog(pid: Int, status: Int, downloadTime: Int): Observable<String> {
        return repository.appOssVideoLog(pid, status, downloadTime)
    }

    override fun appOssVideoRemove(pid: Int): Observable<String> {
        return repository.appOssVideoRemove(pid)
    }
}
