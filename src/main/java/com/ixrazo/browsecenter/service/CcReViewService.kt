/*
 * Declares the rx requests behind the video review screen. Each call returns an Observable. Most
 * emit a String, while the favorite, unfavorite and reward calls emit a Boolean. Calls that act
 * for a user take a user id and token.
 */
package com.ixrazo.browsecenter.service

import rx.Observable

/**
 * @Description    CcReViewService
 */
interface CcReViewService {
    // 视频对接
    fun appOssWatermark(sourceId: String): Observable<String>
    //对视频评论举报
    fun videoAccusationSend(sourceId: String, memo: String): Observable<String>
    //视频收藏
    fun productsFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>
    //取消视频收藏
    fun productsDelFavorite(userid: Int, token: String, productid: Int): Observable<Boolean>
    //不感兴趣接口
    fun submitBadProducts(uid: Int, token: String, pid: Int, bprid: Int): Observable<String>
    //埋点上报
    fun behaviorEvent(eventType: String, sourceId: String, pid: String): Observable<String>
    //奖励金领取
    fun obtainReward(userid: Int, token: String, version: Int, day: String, videoTime: Int,
                     articleTime: Int, rewardTime: Int, rewardType: String, activeDay: Int,
                     specific: Boolean): Observable<Boolean>

    // 推荐
    fun feedsHackVotingFeed(size: Int): Observable<String>

    //点赞时递归点赞
    fun userFunnyVoting(id: Int, funny: Boolean): Observable<String>

    /**
     * Requests the user's reading timer state with the user id and token, and emits a String.
     */
    fun readingTimer(userid: Int, token: String): Observable<String>

    /**
     * Sends the day together with the article and video reading times for the user, and emits a
     * String.
     */
    fun getTimerRefreshReadingTime(userid: Int, token: String, day: String, articleTime: Int,
                                videoTime: Int): Observable<String>
}
