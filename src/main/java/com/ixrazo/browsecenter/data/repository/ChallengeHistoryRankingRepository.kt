/*
 * Injectable wrapper over ChallengeHistoryRankingApi. Each method gets a proxy from the shared
 * RetrofitCcUgcFactory instance and passes its arguments through unchanged. convertUgcDownApi then
 * turns the wrapped response into an Observable of String.
 */
package com.ixrazo.browsecenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcUgcFactory
import com.ixrazo.baselibrary.ext.convertUgcDownApi
import com.ixrazo.browsecenter.data.api.ChallengeHistoryRankingApi
import javax.inject.Inject
import rx.Observable

class ChallengeHistoryRankingRepository @Inject constructor() {

    // 作品大赛分组的作品信息
    fun videoReadChallengeQueryVideosInChallenge(
        challengeId:Int, page:Int, size:Int): Observable<String> {
        // The proxy is created on every call instead of being stored in a field, so the class
        // keeps no state between requests.
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(
            ChallengeHistoryRankingApi::class.java)
            .videoReadChallengeQueryVideosInChallenge(
                challengeId,page,size).convertUgcDownApi()
    }

    // 查询作品大赛分组下我的作品列表
    fun videoReadChallengeQueryMyVideosInChallenge(
        challengeId:Int, page:Int, size:Int): Observable<String> {
        // Same path as the method above, but it calls the my-videos endpoint with the same
        // challengeId, page and size.
        return RetrofitCcUgcFactory.getInstance().createUgcDownApi(
            ChallengeHistoryRankingApi::class.java)
            .videoReadChallengeQueryMyVideosInChallenge(
                challengeId,page,size).convertUgcDownApi()
    }


}
