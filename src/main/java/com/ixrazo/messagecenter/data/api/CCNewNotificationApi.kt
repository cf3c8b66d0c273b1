/*
 * Declares Retrofit form-encoded POST endpoints for the paged notification list and for claiming
 * attachment rewards, either in one batch or for a single messageId. Every call sends userid and
 * token as form fields. Every call returns an RxJava Observable of BaseResp wrapping a raw String,
 * so callers must parse the payload themselves. These calls do not send the lastId values held in
 * MessageConstant.
 */
package com.ixrazo.messagecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface CCNewNotificationApi {
    /**
     * 消息分页列表
     */
    @FormUrlEncoded
    @POST("/notification/page")
    fun notificationPage(@Field("userid") userid: Int,
                         @Field("token") token: String,
                         @Field("page") page: Int,
                         @Field("size") size: Int)
            : Observable<BaseResp<String>>




    /**
     * 批量领取消息（“其他”下面的）、附件奖励
     */
    @FormUrlEncoded
    @POST("/notification/batchClaimReward")
    fun notificationBatchClaimReward(@Field("userid") userid: Int,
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
