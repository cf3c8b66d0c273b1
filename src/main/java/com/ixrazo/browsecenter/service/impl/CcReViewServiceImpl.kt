/*
 * Implements CcReViewService by handing every call to an injected CcReViewRepository. Each method
 * passes its arguments through unchanged and returns the repository's rx.Observable as is. Nothing
 * is transformed, cached or caught here, so values and errors come entirely from the repository.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.CcReViewRepository
import com.ixrazo.browsecenter.service.CcReViewService

import javax.inject.Inject

import rx.Observable

class CcReViewServiceImpl @Inject constructor() : CcReViewService {

    /**
     * Set by field injection after construction. Reading it before the injector has run throws
     * UninitializedPropertyAccessException, so every method below depends on injection finishing
     * first.
     */
    @Inject
    lateinit var repository: CcReViewRepository
    override fun appOssWatermark(sourceId: String): Observable<String> {
        return repository.appOssWatermark(sourceId)
    }

    override fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String> {
        return repository.behaviorEvent(eventType, sourceId, pid)
    }

    override fun feedsHackVotingFeed(size: Int): Observable<String> {
        return repository.feedsHackVotingFeed(size)
    }

    override fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int,videoTime: Int): Observable<String> {
        // articleTime and videoTime are both Int, so swapping them would still compile. They are
        // passed in the same order the method declares them.
        return repository.getTimerRefreshReadingTime(userid, token, day, articleTime,videoTime)
    }

    override fun obtainReward(
        userid: Int, token: String,
        version: Int,
        day: String,
        videoTime: Int,
        articleTime: Int,
        rewardTime: Int,
        rewardType: String,
        activeDay: Int,
        specific:Boolean
    ): Observable<Boolean> {
        // The ten arguments go to the repository in declaration order. videoTime, articleTime,
        // rewardTime and activeDay all share the Int type, so a reordering here would compile yet
        // send the wrong values.
        return repository.obtainReward(
            userid,
            token,
            version,
            day,
            videoTime,
            articleTime,
            rewardTime,
            rewardType,
            activeDay,
            specific
        )
    }

    override fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return repository.productsDelFavorite(userid, token, productid)
    }

    override fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return repository.productsFavorite(userid, token, productid)
    }

    override fun readingTimer(userid: Int, token: String): Observable<String> {
        return repository.readingTimer(userid, token)
    }

    override fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String> {
        return repository.submitBadProduct(uid, token, pid, bprid)
    }

    override fun userFunnyVoting(id: Int, funny: Boolean): Observable<String> {
        return repository.userFunnyVoting(id, funny)
    }

    override fun videoAccusationSend(sourceId: String, memo: String): Observable<String> {
        return repository.videoAccusationSend(sourceId, memo)
    }


}
