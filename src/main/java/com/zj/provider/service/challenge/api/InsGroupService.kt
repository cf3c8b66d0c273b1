package com.zj.provider.service.challenge.api

import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.zj.provider.service.challenge.beans.ChallengeVoteConfigInfo
import com.zj.provider.service.challenge.beans.ChallengeVoteOpInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 群网络请求API
 */
interface InsGroupService {



    /**
     * 从群主页获取demo视频
     */
    @GET("/video/read/group/demo-videos")
    abstract fun getActiveInsGroupDemoVideos(
        @Query("groupInfoId") groupInfoId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<List<VideoSource>>


    /**
     * 从群主页获取新的全部视频
     */
    @GET("video/read/group/new-videos")
    abstract fun getInsGroupNewFeed(
        @Query("groupInfoId") groupInfoId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<List<VideoSource>>

    /**
     * 从群主页获取热门全部视频
     */
    @GET("feeds/group-hot-pull")
    abstract fun getInsGroupHotFeed(
        @Query("groupInfoId") groupInfoId: String,
    ): Observable<List<VideoSource>>

    /**
     * 从群详情页获取单个群的详情
     * @param {groupInfoId: String} 群id
     */
    @GET("video/read/challenge/query-group-info-with-challenge")
    abstract fun getActiveInsGroupInfo(
        @Query("groupInfoId") groupInfoId: String
    ): Observable<GroupInfo>


    /**
     * 从挑战详情页免费的投票信息
     * @param {challengeId: Int} challengeId
     */
    @FormUrlEncoded
    @POST("/video/challenge/votechallenge/get-challenge-vote")
    abstract fun getFreeVotes(
        @Field("challengeId") challengeId: Int,
    ): Observable<ChallengeVoteOpInfo>

    /**
     * 从挑战详情页获取更多投票的信息
     * @param {challengeId: Int} challengeId
     */
    @GET("/video/read/challenge/get-buy-vote-config")
    abstract fun getMoreVotes(
        @Query("challengeId") challengeId: Int,
    ): Observable<ChallengeVoteConfigInfo>

    /**
     * 确认用金币购买票数
     * @param {challengeId: Int} challengeId
     */
    @FormUrlEncoded
    @POST("/video/challenge/votechallenge/buy-challenge-vote")
    abstract fun buyMoreVotes(
        @Field("challengeId") challengeId: Int,
    ): Observable<ChallengeVoteOpInfo>



    /**
     * 请求投票
     * @param {challengeId: Int,type:String} challengeId
     */
    @FormUrlEncoded
    @POST("/video/challenge/votechallenge/get-challenge-vote-by-type")
    abstract fun geVotes(
        @Field("challengeId") challengeId: Int,
        @Field("type") type: String,
    ): Observable<Boolean>

}
