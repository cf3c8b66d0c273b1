/*
 * Injectable wrapper over ChallengeMyRankingApi. The event call goes through RetrofitCcCpvFactory
 * and the two video queries go through RetrofitCcUgcFactory, so one interface is used from two
 * factories. Every method converts its response with convertUgcDownApi into an Observable of
 * String.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcCpvFactory
import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.ChallengeMyRankingApi
import javax.inject.Inject
import rx.Observable

class ChallengeMyRankingRepository @Inject constructor() {

    /**
     * The proxy is built by createCpvDownApi but is still unwrapped with convertUgcDownApi, the
     * same converter the Ugc calls use.
     */
    fun behaviorEvent(eventType:String,sourceId:String): Observable<String> {
        return RetrofitCcCpvFactory.getInstance().createCpvDownApi(
            ChallengeMyRankingApi::class.java).behaviorEvent(
            eventType,sourceId).convertUgcDownApi()
    }

    // 作品大赛分组的作品信息
    fun videoReadChallengeQueryVideosInChallenge(
        challengeId:Int, page:Int, size:Int): Observable<String> {
        // A fresh Ugc proxy is requested per call; the arguments reach the query string unchanged.
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(
            ChallengeMyRankingApi::class.java)
            .videoReadChallengeQueryVideosInChallenge(
                challengeId,page,size).convertUgcDownApi()
    }

    // 查询作品大赛分组下我的作品列表
    fun videoReadChallengeQueryMyVideosInChallenge(
        challengeId:Int, page:Int, size:Int): Observable<String> {
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(
            ChallengeMyRankingApi::class.java)
            .videoReadChallengeQueryMyVideosInChallenge(
                challengeId,page,size).convertUgcDownApi()
    }

}
