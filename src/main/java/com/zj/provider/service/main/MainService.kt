/*
 * Declares the Retrofit endpoints for app start-up, guide, reading-reward, account and
 * notification calls, each returned as an RxJava Observable that sends its request once
 * subscribed. Most form-encoded calls identify the user by the userid and token fields. Most
 * responses arrive wrapped in BaseCCResp; getMainPopJumpConfig is the only one decoded straight
 * into its bean. Several calls return String payloads that callers must parse themselves.
 */
package com.zj.provider.service.main

import com.ixrazo.baselibrary.data.protocol.MainPopJumpConfigBean
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.common.ScreenInfo
import com.zj.provider.service.login.GuideStepInfo
import com.zj.provider.service.login.GuideUpdateBean
import com.zj.provider.service.login.WindowBaseBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface MainService {
    //app版本控制接口
    @POST("/app/update")
    @FormUrlEncoded
    fun appUpDate(
        @Field("wifi") wifi: Boolean,
        @Field("needCallingCode") needCallingCode: Boolean
    ): Observable<BaseCCResp<WindowBaseBean>>

    /**
     * ScreenInfo travels as the request body rather than as form fields, and the reply carries the
     * user configuration bean.
     */
    @POST("/app/config")
    fun appConfig(@Body info: ScreenInfo): Observable<BaseCCResp<UserConfigBean>>

    //获取流程引导信息接口
    @POST("/guide/find")
    @FormUrlEncoded
    fun getGuideStepInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseCCResp<String>>

    //更新用户引导信息
    @POST("/guide/update")
    fun updateGuideStep(@Body step: GuideUpdateBean): Observable<BaseCCResp<GuideStepInfo>>

    /**
     * finishCashOutGuide is sent as a form boolean alongside the credentials; the reward list
     * comes back as a raw String for the caller to decode.
     */
    @POST("/reward/list")
    @FormUrlEncoded
    fun getRewardList(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("finishCashOutGuide") finishCashOutGuide: Boolean
    ): Observable<BaseCCResp<String>>

    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path instead of from the host root; the two give the same address only when
     * the base URL has no path.
     */
    @POST("user/delete")
    @FormUrlEncoded
    fun accountDelete(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseCCResp<String>>

    /**
     * The Kotlin parameter named token is sent under the form key credential, paired with a type
     * string, and no userid is sent with it.
     */
    @POST("account/cancelDelete")
    @FormUrlEncoded
    fun accountCancel(
        @Field("type") type: String,
        @Field("credential") token: String
    ): Observable<BaseCCResp<String>>

    //刷新阅读时间接口
    @POST("/reading/refreshTime")
    @FormUrlEncoded
    fun getTimerRefreshReadingTime(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("day") day: String,
        @Field("articleTime") articleTime: Int,
        @Field("videoTime") videoTime: Int
    ): Observable<BaseCCResp<String>>

    //获取看报计时
    @POST("/reading/timer")
    @FormUrlEncoded
    fun readingTimer(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseCCResp<TimerInfoBean>>

    //阅读获取金币接口
    @POST("/reading/obtainReward")
    @FormUrlEncoded
    fun obtainReward(
        @Field("userid") userid: Int, @Field("token") token: String,
        @Field("version") version: Int,
        @Field("day") day: String,
        @Field("videoTime") videoTime: Int,
        @Field("articleTime") articleTime: Int,
        @Field("rewardTime") rewardTime: Int,
        @Field("rewardType") rewardType: String,
        @Field("activeDay") activeDay: Int,
        @Field("specific") specific: Boolean,
    ): Observable<BaseCCResp<Boolean>>

    /**
     * Sends the FCM push registration value in fcmToken, separate from the login token field that
     * accompanies userid.
     */
    @POST("/storeFcmToken")
    @FormUrlEncoded
    fun storeFcmToken(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("fcmToken") fcmToken: String
    ): Observable<BaseCCResp<String>>

    //获取公告发布信息接口
    @POST("/announcement/issue")
    @FormUrlEncoded
    fun patchAnnIssue(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseCCResp<Int>>


    //获取用户听众数
    @POST("/user/getUserLisenerCount")
    @FormUrlEncoded
    fun getAudience(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseCCResp<Int>>

    //批量请求接口
    @POST("/api/multiGet")
    @FormUrlEncoded
    fun apiMultiGet(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("android_uri_list") android_uri_list: String,
        @Field("android_param_list") android_param_list: String,
        @Field("wifi") wifi: Boolean
    ): Observable<BaseCCResp<String>>

    //获取首页弹窗跳转配置
    @GET("/app/setting/home/pop/get")
    fun getMainPopJumpConfig(): Observable<MainPopJumpConfigBean>

    //通知回执接口
    @POST("/notification/receipt")
    @FormUrlEncoded
    fun notificationReceipt(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("messageId") messageId: String
    ): Observable<BaseCCResp<String>>

}
