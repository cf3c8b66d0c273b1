/*
 * Declares one Retrofit GET endpoint that returns a page of results for a challenge group, keyed
 * by a String groupInfoId, as a String payload.
 */
package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface ChallengeRecordApi {
    // 查询分组赛事赛果
    @GET("/video/read/challenge/query-record")
    fun videoReadChallengeQueryRecord(
        @Query("groupInfoId") groupInfoId:String,
        @Query("page") page:Int,
        @Query("size") size:Int
    ): Observable<BaseUgcDownUrlResp<String>>
}
