/*
 * Declares Retrofit endpoints for a form-encoded behavior event POST and two paged challenge video
 * queries. The repository reaches them through two different factories.
 */
package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface ChallengeMyRankingApi {

    /**
     * Sends eventType and sourceId as form fields. The repository builds this proxy from the Cpv
     * factory, while the two video queries below are built from the Ugc factory.
     */
    @POST("/behavior/event")
    @FormUrlEncoded
    fun behaviorEvent(@Field("eventType") eventType:String,
                         @Field("sourceId") sourceId:String
    ): Observable<BaseUgcDownUrlResp<String>>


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
