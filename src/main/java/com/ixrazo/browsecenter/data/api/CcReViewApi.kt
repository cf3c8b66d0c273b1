package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

/**
 * Retrofit declarations for the voting feed, favorites, reports, reading-time rewards and event
 * tracking. Retrofit returns a cold rx Observable, so no request is sent until something
 * subscribes. Calls that carry userid and token are read as BaseResp; the others are read as
 * BaseUgcDownUrlResp. obtainReward alone is read as BaseResp<Boolean>. Paths begin with "/", so
 * they resolve against the host root of the base URL and drop any path the base URL has. Form
 * fields go out as text, with Booleans sent as "true" or "false". Retrofit percent-encodes the
 * sourceId path value, so a "/" inside it stays within one segment. The /video-accusation/send,
 * /video/download-url and /behavior/event calls are declared again in sibling interfaces, so a
 * change to their wire contract has to be made in each one.
 */
interface CcReViewApi {


    /**
     * @param size 获取数据条数
     * @description 获取投票反馈列表
     */
    @GET("/fon/pull")
    fun feedsHackVotingFeed(@Query("size") size: Int): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param id 作品id
     * @param funny 用户投票 true/false
     * @description 用户投票
     */
    @FormUrlEncoded
    @POST("/fon/ack")
    fun userFunnyVoting(@Field("id") id: Int, @Field("funny") funny: Boolean): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param userid   用户id
     * @param token    校验token
     * @param productid  商品id
     * @description 收藏商品
     */
    @FormUrlEncoded
    @POST("/products/favorite")
    fun productsFavorite(@Field("userid") userid: Int, @Field("token") token: String, @Field("productid") productid: Int): Observable<BaseResp<String>>

    /**
     * @param userid   用户id
     * @param token    校验token
     * @param productid  商品id
     * @description 取消收藏商品
     */
    @FormUrlEncoded
    @POST("/products/delFavorite")
    fun productsDelFavorite(@Field("userid") userid: Int, @Field("token") token: String, @Field("productid") productid: Int): Observable<BaseResp<String>>


    /**
     * @param sourceId 视频地址
     * @param memo 备注
     * @description 视频举报反馈
     */
    @FormUrlEncoded
    @POST("/video-accusation/send")
    fun videoAccusationSend(@Field("sourceId") sourceId: String, @Field("memo") memo: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param userid   用户id
     * @param token    校验token
     * @param pid  商品id
     * @param bprid  不良商品反馈原因id
     * @description 提交不良商品反馈
     */
    @FormUrlEncoded
    @POST("/badproduct/submit")
    fun submitBadproducts(@Field("userid") userid: Int, @Field("token") token: String, @Field("pid") pid: Int, @Field("bprid") bprid: Int): Observable<BaseResp<String>>

    /**
     * @param userid   用户id
     * @param token   校验token
     * @param day   当前时间段
     * @param articleTime 文章阅读时长
     * @param videoTime 视频观看时长
     * @description 阅读时长定时刷新
     */
    @FormUrlEncoded
    @POST("/funny/refreshTime")
    fun getTimerRefreshReadingTime(@Field("userid") userid: Int, @Field("token") token: String
                         , @Field("day") day: String
                         , @Field("articleTime") articleTime: Int
                         , @Field("videoTime") videoTime: Int): Observable<BaseResp<String>>

    /**
     * @param userid   用户id
     * @param token   校验token
     * @description 阅读时长 step 1
     */
    @FormUrlEncoded
    @POST("/funny/timer")
    fun readingTimer(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>


    /**
     * @param userid   用户id
     * @param token   校验token
     * @param version 版本
     * @param day   当前时间段
     * @param videoTime 视频观看时长
     * @param articleTime 文章阅读时长
     * @param rewardTime 已领取的时间
     * @param rewardType 领取的奖励类型
     * @param activeDay 活动第几天
     * @param specific 是否特定时间段
     * @description 阅读时长 领取赏金
     */
    @FormUrlEncoded
    @POST("/funny/obtainReward")
    fun obtainReward(@Field("userid") userid: Int, @Field("token") token: String,
                     @Field("version") version: Int, @Field("day") day: String,
                     @Field("videoTime") videoTime: Int, @Field("articleTime") articleTime: Int, @Field("rewardTime") rewardTime: Int,
                     @Field("rewardType") rewardType: String, @Field("activeDay") activeDay: Int, @Field("specific") specific: Boolean): Observable<BaseResp<Boolean>>

    /**
     * @param sourceId 视频文件 key
     * @description 获取视频详情水印信息
     */
    @GET("/video/download-url/{sourceId}")
    fun appOssWatermark(@Path("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>
    /**
     * @param eventType 列表类型
     * @param sourceId 视频文件 key
     * @param pid 点击传递pid
     * @description 埋点数据
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(@Field("eventType") eventType: String, @Field("sourceId") sourceId: String, @Field("pid") pid: String): Observable<BaseUgcDownUrlResp<String>>


}
