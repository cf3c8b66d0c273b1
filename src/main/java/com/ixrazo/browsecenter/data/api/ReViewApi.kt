/*
 * Declares the Retrofit endpoints behind the review feed, covering voting, reading-time reports,
 * reward claims, product favourites and bad-review reports. Each method is a form-url-encoded POST
 * whose Kotlin parameters become the named form fields. Each one returns an RxJava 1 Observable of
 * BaseResp. Every call except obtainReward leaves the payload as a String for the caller to parse,
 * while obtainReward yields a Boolean. Every call carries userid and token, so a caller needs both
 * before building any request here.
 */
package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

/**
 * submitBadproducts here posts to the same /badproduct/submit path as the ColumnDetailsApi method
 * of that name but sends no type field, so it depends on the server's default for type.
 * getTimerRefreshReadingTime and obtainReward both send day as a String and the article and video
 * times as Int values. obtainReward also sends rewardType as a String, and specific goes out as a
 * Boolean form field.
 */
interface ReViewApi {

    /**
     * 用户是否参与内容投票
     * userid：用户id
     * token：用户token
     */
    @FormUrlEncoded
    @POST("/feeds_hack/voting/feed")
    fun feedsHackVotingFeed(
            @Field("userid") userid: Int,
            @Field("token") token: String
    ): Observable<BaseResp<String>>




    /**
     *定时上报阅读时间
     * userid：用户id
     * token：用户token
     * day：阅读时间的天
     * articleTime：文章时间
     * videoTime：视频时间
     */
    @FormUrlEncoded
    @POST("/funny/refreshTime")
    fun getTimerRefreshReadingTime(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("day") day: String,
            @Field("articleTime") articleTime: Int,
            @Field("videoTime") videoTime: Int
    ): Observable<BaseResp<String>>


    /**
     *领取奖励
     * userid：用户id
     * token：用户token
     * version：APP版本号
     * day：阅读时间的天
     * videoTime：视频时间
     * articleTime：文章时间
     * rewardTime：奖励时间
     * rewardType：方式
     * activeDay：活动的第n天
     * specific：特定日期参与
     */
    @FormUrlEncoded
    @POST("/funny/obtainReward")
    fun obtainReward(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("version") version: Int,
            @Field("day") day: String,
            @Field("videoTime") videoTime: Int,
            @Field("articleTime") articleTime: Int,
            @Field("rewardTime") rewardTime: Int,
            @Field("rewardType") rewardType: String,
            @Field("activeDay") activeDay: Int,
            @Field("specific") specific: Boolean
    ): Observable<BaseResp<Boolean>>

    /**
     * 取消收藏商品
     * userid:用户id
     * token:用户token
     * productid:商品id
     */
    @FormUrlEncoded
    @POST("/products/delFavorite")
    fun productsDelFavorite(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("productid") productid: Int
    ): Observable<BaseResp<String>>

    /**
     * 收藏商品
     * userid:用户id
     * token:用户token
     * productid:商品id
     */
    @FormUrlEncoded
    @POST("/products/favorite")
    fun productsFavorite(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("productid") productid: Int
    ): Observable<BaseResp<String>>




    /**
     *阅读时间统计
     * userid：用户id
     * token：用户token
     */
    @FormUrlEncoded
    @POST("/funny/timer")
    fun readingTimer(
            @Field("userid") userid: Int,
            @Field("token") token: String
    ): Observable<BaseResp<String>>



    /**
     * 提交不靠谱的假评论
     * pid：被反馈的商品ID
     * bprid：马甲评论所属的评论ID
     */
    @FormUrlEncoded
    @POST("/badproduct/submit")
    fun submitBadproducts(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("pid") pid: Int,
            @Field("bprid") bprid: Int
    ): Observable<BaseResp<String>>





    /**
     * 投票
     * userid：用户id
     * token：用户token
     * pid：被投票的内容ID
     * funny：是否是搞笑
     */
    @FormUrlEncoded
    @POST("/user/funnyVoting")
    fun userFunnyVoting(
            @Field("userid") userid: Int,
            @Field("token") token: String,
            @Field("pid") pid: Int,
            @Field("funny") funny: Boolean
    ): Observable<BaseResp<String>>

}
