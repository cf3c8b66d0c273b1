/*
 * Declares the clapteam counterparts of the notification endpoints: a paged list and a batch
 * reward claim. It also declares a single-message claim that posts to the same
 * /notification/claimReward path as CCNewNotificationApi. Each call sends userid and token as form
 * fields and yields an Observable of BaseResp with a String body.
 */
package com.ixrazo.messagecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface CCOfficialNewNotificationApi {

    /**
     * Fetches one page of clapteam notifications; page and size travel as form fields next to
     * userid and token.
     */
    @FormUrlEncoded
    @POST("/notification/clapteam/page")
    fun notificationClapteamPage(@Field("userid") userid: Int,
                                 @Field("token") token: String,
                                 @Field("page") page: Int,
                                 @Field("size") size: Int)
            : Observable<BaseResp<String>>





    /**
     * 批量领取消息（“团拍”下面的）、附件奖励
     */
    @FormUrlEncoded
    @POST("/notification/clapteam/batchClaimReward")
    fun notificationClapteamBatchClaimReward(@Field("userid") userid: Int,
                                             @Field("token") token: String)
            : Observable<BaseResp<String>>



    /**
     * 领取单个消息附件
     */
    @FormUrlEncoded
    @POST("/notification/claimReward")
    fun notificationClaimReward(@Field("userid") userid: Int,
                                @Field("token") token: String,
                                @Field("messageId") messageId: Int)
            : Observable<BaseResp<String>>
}
