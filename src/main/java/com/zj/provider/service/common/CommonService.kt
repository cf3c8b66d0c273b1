/*
 * Declares the Retrofit endpoints used by the common service layer, and each method returns an
 * RxJava Observable of its response. Form-encoded calls send their arguments as fields, and most
 * of them send the user id and token too. JSON calls serialize a bean with @Body. Responses arrive
 * either wrapped in BaseCCResp or BaseUgcResp, or as bare values. Request classes such as
 * UserWithdrawByGiftCardRequest take an instance of this interface and call one method, so a
 * change to a signature here must be matched in them.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.data.protocol.GuideNoticeBean
import com.ixrazo.baselibrary.data.protocol.PrepaidOperatorInfo
import com.zj.provider.api.base.BaseCCResp
import com.zj.provider.api.base.BaseUgcResp
import com.zj.provider.privilege.new_.PiggyBankManager
import com.zj.provider.service.common.bean.BannerConfigBean
import com.zj.provider.service.common.bean.ContentRewardBean
import com.zj.provider.service.common.bean.InviteFriendInfo
import com.zj.provider.service.common.bean.InviteRequestInfo
import com.zj.provider.service.common.bean.RemoveVideoBean
import com.zj.provider.service.common.bean.ReportConfigBean
import com.zj.provider.service.common.bean.UploadVideoPlayTimeBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime, so each path, field name and return type must
 * match what the server sends and accepts.
 */
interface CommonService {

    /**
     * 获取账户信息
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    fun getUserSelfInfo(@Field("userid") userId: Int,
                        @Field("token") token: String): Observable<BaseCCResp<String>>

    /**
     * Takes no parameters, and the body comes back as a plain String with no wrapper.
     */
    @GET("/health")
    fun pingServer(): Observable<String>

    /**
     * Shares its path with userWithdrawGiftCard, and cents goes out as a plain integer field, so
     * 500 is sent as cents=500.
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    fun userWithdraw(@Field("userid") userid: Int, @Field("token") token: String,
                     @Field("type") type: String,
                     @Field("cents") cents: Int): Observable<BaseCCResp<Boolean>>

    /**
     * Posts to the same /user/withdraw path as userWithdraw but adds the email and id fields, and
     * UserWithdrawByGiftCardRequest is the caller that fills them.
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    fun userWithdrawGiftCard(@Field("userid") userid: Int, @Field("token") token: String,
                             @Field("type") type: String,
                             @Field("cents") cents: Int,
                             @Field("email") email: String,
                             @Field("id") id: Int
    ): Observable<BaseCCResp<Boolean>>


    /**
     * bannerLocation is appended as a query parameter, and the list is returned directly rather
     * than inside BaseCCResp.
     */
    @GET("/app/setting/banner/list")
    fun getBannerConfig(@Query("bannerLocation") bannerLocation: Int): Observable<MutableList<BannerConfigBean>>

    /**
     * Sends InviteRequestInfo as a JSON body through the converter, unlike the form-encoded calls
     * around it.
     */
    @POST("/activity/invite/show")
    fun inviteShow(@Body info: InviteRequestInfo): Observable<BaseCCResp<InviteFriendInfo>>

    /**
     * Only the user id and token are sent, and the result is a String inside BaseCCResp.
     */
    @FormUrlEncoded
    @POST("/activity/invite/close")
    fun inviteClose(
        @Field("userid") userId: Int,
        @Field("token") token: String): Observable<BaseCCResp<String>>

    /**
     * The payload is typed Any?, so callers get no typed result and can only read the wrapper's
     * fields.
     */
    @FormUrlEncoded
    @POST("/reward/receiveSignAwards")
    fun performSign(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("day") day: Int): Observable<BaseCCResp<Any?>>

    /**
     * type selects the task sent as a form field, and the outcome is a Boolean inside BaseCCResp.
     */
    @FormUrlEncoded
    @POST("/reward/receiveTaskAwards")
    fun receiveTaskAwards(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("type") type: String
    ): Observable<BaseCCResp<Boolean>>

    /**
     * 获取短视频水印的oss链接
     */
    @GET("/video/download-url/{sourceId}")
    fun appOssWatermark(@Path("sourceId") sourceId: String): Observable<String>


    /**
     * Has no parameters and returns a bare Boolean with no wrapper.
     */
    @GET("/video/check-upload")
    fun videoCheckUpLoad(): Observable<Boolean>

    @HTTP(method = "DELETE", path = "/video/remove", hasBody = true)
    fun videoRemove(@Body id: RemoveVideoBean): Observable<BaseUgcResp<String>>

    /**
     * 视频反馈处理
     */
    @FormUrlEncoded
    @POST("/feedback/dislike")
    fun videoDislikeSend(@Field("type") type: Int,
                         @Field("dataId") dataId: String): Observable<BaseUgcResp<String>>

    /**
     * 请求加好友
     */
    @FormUrlEncoded
    @POST("/user/friend/request")
    fun requestAddFrinend(@Field("userid") userid: Int,
                          @Field("token") token: String,
                          @Field("userid_target") userid_target: Int,
                          @Field("bytype") bytype: Int): Observable<BaseCCResp<String>>

    /**
     * 视频反馈举报处理
     */
    @FormUrlEncoded
    @POST("/video-accusation/send")
    fun videoAccusationSend(@Field("sourceId") sourceId: String,
                            @Field("memo") memo: String,
                            @Field("comment") desc: String): Observable<BaseUgcResp<String>>

    /**
     * PiggyBankManager.ContentInfo is serialized as the JSON body, and ContentRewardBean comes
     * back unwrapped.
     */
    @POST("/achievement/get/content/reward")
    fun conentReward(@Body info: PiggyBankManager.ContentInfo): Observable<ContentRewardBean>

    /**
     * type is sent as a query parameter, and the config bean is returned without a wrapper.
     */
    @GET("/app/setting/report/config")
    fun getReportConfig(@Query("type") type: String): Observable<ReportConfigBean>

    /**
     * All three values are strings sent as form fields, and the reply is a bare Boolean.
     */
    @FormUrlEncoded
    @POST("/behavior/event")
    fun behaviorEvent(
        @Field("eventType") eventType: String,
        @Field("sourceId") sourceId: String,
        @Field("pullFrom") pullFrom: String,
    ): Observable<Boolean>

    //商店评论 检查是否应该 弹出检查
    @FormUrlEncoded
    @POST("/storeReview/check")
    fun storeReviewGetStatus(@Field("userid") userId: Int,
                             @Field("token") token: String,
                             @Field("withdrawalCheck") withdrawalCheck: Boolean = false): Observable<BaseCCResp<String>>

    //商店评论 检查
    @FormUrlEncoded
    @POST("/storeReview/popUp")
    fun storeReviewPopUP(@Field("userid") userId: Int, @Field("token") token: String): Observable<BaseCCResp<String>>

    /**
     * Needs only the user id and token, and GuideNoticeBean arrives inside BaseCCResp.
     */
    @FormUrlEncoded
    @POST("/operator/getNotifyDoller")
    fun getNotifyDoller(
        @Field("userid") userId: Int,
        @Field("token") token: String,
    ): Observable<BaseCCResp<GuideNoticeBean>>

    /**
     * country is sent alongside the login fields, and the operators come back as a list inside
     * BaseCCResp.
     */
    @FormUrlEncoded
    @POST("/user/recharge-phone-bill/operatorByCountry")
    fun operatorByCountry(
        @Field("userid") userId: Int,
        @Field("token") token: String,
        @Field("country") country: String): Observable<BaseCCResp<List<PrepaidOperatorInfo>>>

    /**
     * Sends fcmToken together with the user id and session token.
     */
    @FormUrlEncoded
    @POST("/storeFcmToken")
    fun storeFcmToken(@Field("userid") userId: Int,
                      @Field("token") token: String,
                      @Field("fcmToken") fcmToken: String): Observable<BaseCCResp<String>>

    /**
     * The three durations are sent as Long form fields, and the caller must supply sign because
     * nothing here derives it.
     */
    @FormUrlEncoded
    @POST("/achievement/video/medal/add")
    fun uploadVideoPlayTime(@Field("watchDuration") watchDuration: Long,
                            @Field("voteWatchDuration") voteWatchDuration: Long,
                            @Field("feedWatchDuration") feedWatchDuration: Long,
                            @Field("sign") sign: String
    ): Observable<UploadVideoPlayTimeBean>
}
