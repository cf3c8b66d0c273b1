/*
 * Declares Retrofit endpoints for following a user, paging a user's liked list and favorites list,
 * reporting behavior events, fetching a video download URL and reporting a video. Retrofit turns
 * each method into one HTTP request built from its annotations and returns it as an RxJava
 * Observable; the methods share no state and can be called in any order.
 */
package com.ixrazo.usercenter.data.api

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
 * Four methods here repeat the paths and parameters of methods in PersonalCenterApi, so a change
 * to one of those endpoints must be made in both places. Paging differs: userFavoriteList sends
 * pagenum and pagesize as form fields, while recordFavoriteList sends page and size in the query
 * string.
 */
interface MyFavoriteApi {

    /**
     * 说明：⽤户的关注，取消关注
     */
    @POST("/user/relationship/follow")
    @FormUrlEncoded
    fun setUserRelationshipFollow(@Field("userid") userid: Int,
                               @Field("token") token: String,
                               @Field("target_userid") target_userid: Int,
                               @Field("status") status: Int): Observable<BaseResp<Boolean>>

    /**
     * 获取用户点赞list
     */
    @FormUrlEncoded
    @POST("/user/favorite/list")
    fun userFavoriteList(@Field("userid") userid: Int,
                         @Field("token") token: String,
                         @Field("target_userid") target_userid: Int,
                         @Field("pagenum") pagenum: Int,
                         @Field("pagesize") pagesize: Int): Observable<BaseResp<String>>

    /**
     * 说明：⽤用户⾏行行为上报
     * * 埋点字段：
     * shareStart   : 分享开始
     * shareSuccess : 分享成功
     * shareCancel  : 分享取消
     * shareFailed  : 分享失败
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(@Field("eventType") eventType: String,
                              @Field("sourceId") sourceId: String,
                              @Field("pid") pid: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * 海外获取短剧水印
     * @param sourceId 短视频id
     */
    @GET("/video/download-url/{sourceId}")
    fun appOssWatermark(@Path("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * 获取收藏列表
     */
    @GET("/record/favorite/list")
    fun recordFavoriteList(@Query("page") page:Int,
                           @Query("size") size:Int): Observable<BaseUgcDownUrlResp<String>>

    /**
     * 短视频举报接口
     * @param sourceId 视频pid
     * @return 实体
     */
    @POST("/video-accusation/send")
    @FormUrlEncoded
    fun videoAccusationSend(@Field("sourceId") sourceId: String,
                            @Field("memo") memo: String): Observable<BaseUgcDownUrlResp<String>>
}
