/*
 * Declares Retrofit endpoints for user info, rewards, sharing, push tokens and receipts, behavior
 * and viewing reports, reading timers, app updates and config. Each method returns an RxJava 1
 * Observable wrapping the server's response envelope. With Retrofit's Rx adapter, a request is
 * only sent when that Observable is subscribed. POST methods are form-url-encoded, so each
 * annotated parameter becomes one name=value pair in the body, and most of them carry userid and
 * token. The two getUserviewDo overloads post to the same path and differ only in the extra
 * push_type field.
 */
package com.ixrazo.elvarix.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.ixrazo.baselibrary.data.protocol.BaseUgcDownUrlResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/**
 * Main Api
 */
interface MainApi {

    /**
     * Sends the user id and token as form fields. The payload is typed as a plain String inside
     * BaseResp, so whoever subscribes must parse any structure from that string. Non-String fields
     * such as the Int userid are turned into text with toString, so 42 is sent as "42".
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    fun userSelfInfo(@Field("userid") userid: Int,
                     @Field("token") token: String): Observable<BaseResp<String>>
    /**
     * 获取币量板块信息
     */
    @FormUrlEncoded
    @POST("/reward/list")
    fun getRewardList(@Field("userid") userid: Int,
                      @Field("token") token: String,
                      @Field("finishCashOutGuide") finishCashOutGuide: Boolean): Observable<BaseResp<String>>
    /**
     * 收集奖励
     */
    @FormUrlEncoded
    @POST("/user/collectFeatureReward")
    fun userCollectFeatureReward(@Field("userid") userid: Int,
                                 @Field("token") token: String,
                                 @Field("rewardId") rewardId: Int): Observable<BaseResp<String>>
    /**
     * 分享接口
     */
    @GET("setting/v2/share_android.json")
    fun getShareInfo(): Observable<BaseResp<String>>

    /**
     * 存储fcmToken
     */
    @FormUrlEncoded
    @POST("/storeFcmToken")
    fun storeFcmToken(@Field("userid") userid: Int,
                              @Field("token") token: String,
                              @Field("fcmToken") fcmToken: String): Observable<BaseResp<String>>

    /**
     * 推送回执上报接口
     */
    @FormUrlEncoded
    @POST("/notification/receipt")
    fun notificationReceipt(@Field("userid") userid: Int,
                            @Field("token") token: String,
                            @Field("messageId") messageId: String): Observable<BaseResp<String>>

    /**
     * 点击推送接口
     */
    @FormUrlEncoded
    @POST("/notification/click")
    fun notificationClick(@Field("userid")userid: Int,
                          @Field("messageId")messageId: String)
    : Observable<BaseResp<String>>

    /**
     * 上报行为
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun getDevUserviewDo(@Field("eventType")eventType: String,
                         @Field("sourceId")sourceId: String,
                         @Field("status")status: String,
                         @Field("source")source: String,
                         @Field("feedOrder")feedOrder: String,
                         @Field("duration")duration: String)
    : Observable<BaseUgcDownUrlResp<String>>

    /**
     * 上报观看视频
     */
    @FormUrlEncoded
    @POST("/user/view.do")
    fun getUserviewDo(@Field("userid")userid: Int,
                      @Field("token")token: String,
                      @Field("pid")pid: Int,
                      @Field("duration")duration: Int,
                      @Field("status")status: Int,
                      @Field("source")source: Int,
                      @Field("feedOrder")feedOrder: Int): Observable<BaseResp<Boolean>>
    /**
     * 上报观看视频
     */
    @FormUrlEncoded
    @POST("/user/view.do")
    fun getUserviewDo(@Field("userid")userid: Int,
                      @Field("token")token: String,
                      @Field("pid")pid: Int,
                      @Field("duration")duration: Int,
                      @Field("status")status: Int,
                      @Field("source")source: Int,
                      @Field("feedOrder")feedOrder: Int,
                      @Field("push_type")push_type: String): Observable<BaseResp<Boolean>>

    /**
     * 上报定时器刷新阅读币阅读时间
     */
    @FormUrlEncoded
    @POST("/reading/refreshTime")
    fun getTimerRefreshReadingTime(@Field("userid")userid:Int,
                                   @Field("token")token:String,
                                   @Field("day")day:String,
                                   @Field("articleTime")articleTime:Int,
                                   @Field("videoTime")videoTime:Int): Observable<BaseResp<String>>

    /**
     * 阅读币定时器
     */
    @FormUrlEncoded
    @POST("/reading/timer")
    fun readingTimer(@Field("userid")userid: Int,
                      @Field("token")token: String): Observable<BaseResp<String>>

    /**
     * Posts ten form fields in one request and gets a Boolean back inside BaseResp. Int and
     * Boolean arguments are sent as their toString text, so specific=true goes out as "true" and
     * activeDay=3 as "3". The day value is passed through as the caller's String with no
     * formatting applied here.
     */
    @FormUrlEncoded
    @POST("/reading/obtainReward")
    fun obtainReward(@Field("userid")userid: Int,
                     @Field("token")token: String,
                     @Field("version")version: Int,
                     @Field("day")day: String,
                     @Field("videoTime")videoTime: Int,
                     @Field("articleTime")articleTime: Int,
                     @Field("rewardTime")rewardTime: Int,
                     @Field("rewardType")rewardType: String,
                     @Field("activeDay")activeDay: Int,
                     @Field("specific")specific: Boolean): Observable<BaseResp<Boolean>>

    /**
     * 应用更新
     */
    @FormUrlEncoded
    @POST("/app/update")
    fun appUpDate(@Field("wifi")wifi: Boolean,
                @Field("needCallingCode")needCallingCode: Boolean): Observable<BaseResp<String>>

    /**
     * 配置接口
     */
    @FormUrlEncoded
    @POST("/app/config")
    fun appConfig(@Field("userid")userid:Int,
                  @Field("token")token: String): Observable<BaseResp<String>>

    /**
     * Sends android_uri_list and android_param_list as single String fields, so any list must
     * already be joined into one string before the call. Form encoding then percent-escapes
     * separators and special characters in those strings. The wifi flag is sent as "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("/api/multiGet")
    fun apiMultiGet(@Field("userid")userid:Int,
                  @Field("token")token:String,
                  @Field("android_uri_list")android_uri_list:String,
                  @Field("android_param_list")android_param_list:String,
                  @Field("wifi")wifi:Boolean) : Observable<BaseResp<String>>

}
