/*
 * Declares the Retrofit endpoints for challenge voting: three GET reads that send their arguments
 * as query parameters and one form-encoded POST that casts votes, each returning an RxJava
 * Observable of the decoded bean. ChallengeVoteApi builds this interface and calls each method.
 */
package com.zj.provider.service.challenge.api

import com.zj.provider.service.challenge.beans.ChallengeMyVoteRecordBean
import com.zj.provider.service.challenge.beans.VoteResultInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChallengeVoteService {

    /**
     * 获取当前剩余的投票次数
     * @param challengeId 挑战赛id
     */
    @GET("/video/read/challenge/get-user-remain-vote")
    fun getRemainVoteDefault(
        @Query("challengeId") challengeId: Int
    ): Observable<VoteResultInfo>

    /**
     * 获取用户剩余票数&用户当前排名
     * @param challengeId 挑战赛id
     * @param sourceId 用户ID
     */
    @GET("/video/read/challenge/get-user-challenge-rank-and-vote")
    fun getRemainVoteAndRank(
        @Query("challengeId") challengeId: Int,
        @Query("sourceId") sourceId: String
    ): Observable<VoteResultInfo>

    /**
     * 获取用户挑战赛投票记录
     *
     */
    @GET("/video/read/challenge/get-user-challenge-vote-record")
    fun getUserChallengeVoteRecord(
        @Query("challengeId") challengeId: Int,
        @Query("size") size: Int,
        @Query("page") page: Int
    ): Observable<ChallengeMyVoteRecordBean>

    /**
     * 投票
     * @param challengeId 挑战赛id
     * @param sourceId 选手ID
     * @param castVoteCount 投票数量
     */
    @POST("/video/challenge/votechallenge/cast-vote")
    @FormUrlEncoded
    fun postVoteNum(
        @Field("challengeId") challengeId: Int,
        @Field("sourceId") sourceId: String,
        @Field("castVoteCount") castVoteCount: Int
    ): Observable<VoteResultInfo>
}
