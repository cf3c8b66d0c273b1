/*
 * Service contract for review-screen requests, all as rx Observables. Feed, timer, report and
 * refresh calls emit Strings. Vote, favourite and reward calls emit Booleans.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 *
 * Desc: 回顾相关服务接口
 *
 */
interface ReViewService {

    fun feedsHackVotingFeed(userid: Int, token: String): Observable<String>

    fun readingTimer(userid: Int, token: String): Observable<String>

    /**
     * Unlike ColumnDetailsService.submitBadProducts, this takes no type argument.
     */
    fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String>

    fun userFunnyVoting(userid: Int, token: String, pid: Int, funny: Boolean): Observable<Boolean>

    fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>

    fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>

    /**
     * The parameter order is videoTime then articleTime, which is the reverse of
     * getTimerRefreshReadingTime.
     */
    fun obtainReward(userid: Int, token: String, version: Int, day: String, videoTime: Int, articleTime: Int,
                     rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean): Observable<Boolean>

    fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int, videoTime: Int): Observable<String>
}
