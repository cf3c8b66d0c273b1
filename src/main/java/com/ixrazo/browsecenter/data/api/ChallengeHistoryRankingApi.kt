/*
 * Declares two Retrofit GET endpoints for a challenge group. One returns a page of its videos and
 * the other a page of my videos in it. Each returns an RxJava Observable of a response wrapping a
 * String payload.
 */
package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * Paging is passed straight through as the page and size query parameters; nothing here checks
 * their range.
 */
interface ChallengeHistoryRankingApi {
    // 作品大赛分组的作品信息
    @GET("/video/read/challenge/query-videos-in-challenge")
    fun videoReadChallengeQueryVideosInChallenge(
         @Query("challengeId") challengeId:Int,
         @Query("page") page:Int,
         @Query("size") size:Int
    ): Observable<BaseUgcDownUrlResp<String>>

    // 查询作品大赛分组下我的作品列表
    @GET("/video/read/challenge/query-my-videos-in-challenge")
    fun videoReadChallengeQueryMyVideosInChallenge(
        @Query("challengeId") challengeId:Int,
        @Query("page") page:Int,
        @Query("size") size:Int
    ): Observable<BaseUgcDownUrlResp<String>>
}
