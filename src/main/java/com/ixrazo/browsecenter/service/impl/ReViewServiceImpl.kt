/*
 * Implements ReViewService by handing each call with unchanged arguments to an injected
 * ReViewRepository. The Observables come back untouched, so subscription threading and error
 * handling belong to the caller. No state is held besides the repository reference.
 */
package com.ixrazo.browsecenter.service.impl

import com.ixrazo.browsecenter.data.repository.ReViewRepository
import com.ixrazo.browsecenter.service.ReViewService

import javax.inject.Inject

import rx.Observable

/**
 *
 * Desc: 回顾相关业务类型
 *
 */
class ReViewServiceImpl @Inject constructor() : ReViewService {

    /**
     * The repository is injected into a lateinit field. Calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var repository: ReViewRepository

    override fun feedsHackVotingFeed(userid: Int, token: String): Observable<String> {
        return repository.feedsHackVotingFeed(userid, token)
    }

    override fun readingTimer(userid: Int, token: String): Observable<String> {
        return repository.readingTimer(userid, token)
    }

    /**
     * articleTime comes before videoTime here, so take care not to swap them when calling
     * alongside obtainReward.
     */
    override fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int, videoTime: Int): Observable<String> {
        return repository.getTimerRefreshReadingTime(userid, token, day, articleTime, videoTime)
    }

    /**
     * All ten arguments are forwarded in declared order, with videoTime ahead of articleTime.
     */
    override fun obtainReward(userid: Int, token: String, version: Int, day: String, videoTime: Int, articleTime: Int, rewardTime: Int, rewardType : String, activeDay: Int, specific: Boolean): Observable<Boolean> {
        return repository.obtainReward(userid, token, version, day, videoTime, articleTime, rewardTime, rewardType, activeDay, specific)
    }

    /**
     * This calls the four-argument submitBadProduct, with no type, unlike the column service.
     */
    override fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String> {
        return repository.submitBadProduct(uid, token, pid, bprid)
    }

    override fun userFunnyVoting(userid: Int, token: String, pid: Int, funny: Boolean): Observable<Boolean> {
        return repository.userFunnyVoting(userid, token, pid, funny)
    }

    override fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return repository.productsFavorite(userid, token, productid)
    }

    override fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean> {
        return repository.productsDelFavorite(userid, token, productid)
    }

}
