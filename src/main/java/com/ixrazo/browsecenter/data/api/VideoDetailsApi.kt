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
 * Video detail calls. appOssWatermark is overloaded. The (Int, String, Int) form posts pid with
 * userid and token and reads a BaseResp. The String form does a GET on the sourceId path and reads
 * a BaseUgcDownUrlResp. Kotlin picks between them by argument types. appOssVideoRemove and
 * appOssVideoLog send only their own fields, with no userid or token. getVideoDataByPid takes pid
 * as a String, while the other pid calls take an Int. submitNoLike's pid goes out as the field
 * productid, to match submitLike.
 */
interface VideoDetailsApi {

    /**
     * @param userid   用户id
     * @param token    校验token
     * @param pid 商品ID
     * @description 视频解析+水印
     */
    @FormUrlEncoded
    @POST("/app/oss/video/watermark")
    fun appOssWatermark(@Field("userid") userid: Int, @Field("token") token: String, @Field("pid") pid: Int): Observable<BaseResp<String>>

    /**
     * @param pid 商品ID
     * @description 删除异常视频
     */
    @FormUrlEncoded
    @POST("/app/oss/video/remove")
    fun appOssVideoRemove(@Field("pid") pid: Int): Observable<BaseResp<String>>

    /**
     * @param pid 商品ID
     * @param status 状态
     * @param downloadTime 下载时长
     * @description 异常视频状态回调
     */
    @FormUrlEncoded
    @POST("/app/oss/video/log")
    fun appOssVideoLog(@Field("pid") pid: Int, @Field("status") status: Int, @Field("downloadTime") downloadTime: Int): Observable<BaseResp<String>>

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

    /**
     * @param sourceId 视频地址key
     * @description WatchToEarn&Featured视频信息
     */
    @GET("/video/read/info")
    fun getVideoDataBySid(@Query("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param sourceId 视频地址key
     * @description WatchToEarn&Featured 视频赏金
     */
    @GET("/value/income/video")
    fun valueIncomeVideo(@Query("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param userid   用户id
     * @param token    校验token
     * @param pid  商品id
     * @description 根据商品id 获取信息（用户收藏 用户点赞）
     */
    @FormUrlEncoded
    @POST("/products/one")
    fun getVideoDataByPid(@Field("userid") userid: Int, @Field("token") token: String, @Field("pid") pid: String): Observable<BaseResp<String>>
    /**
     * @param userid   用户id
     * @param token    校验token
     * @param productid  商品id
     * @description 商品点赞
     */
    @FormUrlEncoded
    @POST("/activity/product/praise")
    fun submitLike(@Field("userid") userid: Int, @Field("token") token: String, @Field("productid") productid: Int): Observable<BaseResp<String>>

    /**
     * @param userid   用户id
     * @param token    校验token
     * @param pid  商品id
     * @description 商品取消点赞
     */
    @FormUrlEncoded
    @POST("/activity/product/delPraise")
    fun submitNoLike(@Field("userid") userid: Int, @Field("token") token: String, @Field("productid") pid: Int): Observable<BaseResp<String>>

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
     * @param sourceId 视频文件 key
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
}
