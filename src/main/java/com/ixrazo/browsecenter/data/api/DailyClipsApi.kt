package com.ixrazo.browsecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Observable

/**
 * Store-review status and pop-up calls, plus video report, watermark and event tracking. Both
 * overloads post to /behavior/event. The two-argument form sends only eventType and sourceId. The
 * three-argument form also sends feedName, and neither form sends pid. Retrofit tells the
 * overloads apart by method, so keeping them both is allowed. withdrawalCheck is sent as "true" or
 * "false".
 */
interface DailyClipsApi {


    /**
     * @param userid 用户ID
     * @param token 用户授权token
     * @param withdrawalCheck 是否提现检查
     * @description 获取StoreReview 状态
     */
    @FormUrlEncoded
    @POST("/storeReview/check")
    fun storeReviewGetStatus(@Field("userid") userid: Int, @Field("token") token: String, @Field("withdrawalCheck") withdrawalCheck: Boolean): Observable<BaseResp<String>>

    /**
     * @param userid 用户ID
     * @param token 用户授权token
     * @description 用户SRP 弹窗打点
     */
    @FormUrlEncoded
    @POST("/storeReview/popUp")
    fun storeReviewPopUP(@Field("userid") userid: Int, @Field("token") token: String): Observable<BaseResp<String>>

    /**
     * @param sourceId 视频地址
     * @param memo 备注
     * @description 视频举报反馈
     */
    @FormUrlEncoded
    @POST("/video-accusation/send")
    fun videoAccusationSend(@Field("sourceId") sourceId: String, @Field("memo") memo: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param sourceId 视频文件 key
     * @description 获取视频详情水印信息
     */
    @GET("/video/download-url/{sourceId}")
    fun appOssWatermark(@Path("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param eventType 列表类型
     * @param sourceId 视频文件 key
     * @description 埋点数据
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(@Field("eventType") eventType: String, @Field("sourceId") sourceId: String): Observable<BaseUgcDownUrlResp<String>>

    /**
     * @param eventType 列表类型
     * @param sourceId 视频地址
     * @param feedName 分类feedName
     * @description 埋点数据
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(@Field("eventType") eventType: String,
                      @Field("sourceId") sourceId: String,
                      @Field("feedName") feedName: String): Observable<BaseUgcDownUrlResp<String>>

}
