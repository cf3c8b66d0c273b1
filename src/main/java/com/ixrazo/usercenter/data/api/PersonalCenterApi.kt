/*
 * Declares the Retrofit endpoints for the personal center: following users, looking up a user and
 * searching their clips, behavior and download logging, the download URL, favorites, likes and
 * reports. Each method maps to one HTTP request built from its annotations and returned as an
 * RxJava Observable, wrapped in BaseResp, BaseNewResp or BaseUgcDownUrlResp depending on the
 * endpoint. Every POST here is form encoded, and most send userid and token fields; behaviorEvent,
 * behaviorFeedNameEvent, appOssVideoLog, appOssVideoRemove and videoAccusationSend send neither.
 * getUserClipsList is a GET that puts uid and all its other inputs into the query string.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseNewResp
import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

interface PersonalCenterApi {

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
     * 说明：输入用户id，搜索用户列表
     */
    @POST("/user/target/info")
    @FormUrlEncoded
    fun getUserTargetInfo(@Field("userid") userid: Int,
                          @Field("token") token: String,
                          @Field("target_userid") target_userid: Int): Observable<BaseResp<String>>

    /**
     * 推荐短剧搜索结果
     * 说明：搜索可以输入看点，合辑名，短视频名，标签名，
     */
    @GET("/feeds/search/person")
    fun getUserClipsList(@Query("uid") uid: Int,
                         @Query("devid") devid: String,
                         @Query("searchType") searchType: String,
                         @Query("itemId") itemId: Int,
                         @Query("pageSize") pageSize: Int,
                         @Query("pageNum") pageNum: Int,
                         @Query("keyVersion") keyVersion: Int,
                         @Query("devType") devType: String): Observable<BaseNewResp<String>>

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
     * 说明：⽤用户⾏行行为上报
     * * 埋点字段：
     * shareStart   : 分享开始
     * shareSuccess : 分享成功
     * shareCancel  : 分享取消
     * shareFailed  : 分享失败
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorFeedNameEvent(@Field("eventType") eventType: String,
                              @Field("sourceId") sourceId: String,
                              @Field("feedName") feedName: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * 添加海外OSS的log
     */
    @POST("/app/oss/video/log")
    @FormUrlEncoded
    fun appOssVideoLog(@Field("pid") pid:Int,
                              @Field("status") status:Int,
                              @Field("downloadTime") downloadTime:Int
    ): Observable<BaseResp<String>>

    /**
     * 海外OSS的log 断点
     * @param pid 短视频id
     */
    @FormUrlEncoded
    @POST("/app/oss/video/remove")
    fun appOssVideoRemove(@Field("pid") pid:Int):
            Observable<BaseResp<String>>

    /**
     * 追加下载文件
     */
    @FormUrlEncoded
    @POST("/app/oss/video/watermark")
    fun appOssWatermark(@Field("userid") userid:Int,
                     @Field("token") token:String,
                     @Field("pid") pid:Int): Observable<BaseResp<String>>

    /**
     * 海外获取短剧水印
     * @param sourceId 短视频id
     */
    @GET("/video/download-url/{sourceId}")
    fun appOssWatermark(@Path("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * 从收藏列表中删除用户的视频点赞
     *
     * @param userid    用户id
     * @param token     token
     * @param productid 短剧或合辑id
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/products/delFavorite")
    fun productsDelFavorite(@Field("userid") userid:Int,
                            @Field("token") token:String,
                            @Field("productid") productid:Int): Observable<BaseResp<String>>

    /**
     * 收藏接口
     *
     * @param userid    用户id
     * @param token     token
     * @param productid 商品id
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/products/favorite")
    fun productsFavorite(@Field("userid") userid:Int,
                            @Field("token") token:String,
                            @Field("productid") productid:Int): Observable<BaseResp<String>>

    /**
     * 提交点赞接口
     *
     * @param userid    用户id
     * @param token     token
     * @param productid 短剧或合辑id
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/activity/product/praise")
    fun submitLike(@Field("userid") userid:Int,
                                @Field("token") token:String,
                                @Field("productid") productid:Int): Observable<BaseResp<String>>

    /**
     * 提交取消点赞接口
     *
     * @param userid    用户id
     * @param token     token
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/activity/product/delPraise")
    fun submitNoLike(@Field("userid") userid:Int,
                                  @Field("token") token:String,
                                  @Field("productid") pid:Int): Observable<BaseResp<String>>

    /**
     * 提交投诉，修改短剧不良标识
     *
     * @param userid  用户id
     * @param token   token
     * @param pid     短剧id
     * @param bprid   不良标识id
     * @return 实体
     */
    @FormUrlEncoded
    @POST("/badproduct/submit")
    fun submitBadproducts(@Field("userid") userid: Int,
                          @Field("token") token: String,
                          @Field("pid") pid: Int,
                          @Field("bprid") bprid: Int): Observable<BaseResp<String>>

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
