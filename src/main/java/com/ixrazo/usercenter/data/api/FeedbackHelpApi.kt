/*
 * Declares Retrofit calls for the feedback help screen. One GET reads the same config path that
 * FeedbackApi uses, and two form-encoded POSTs send the caller's userid and token and get a
 * Boolean back.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/**
 * @描述 获取反馈帮助界面相关信息接口
 */
interface FeedbackHelpApi {

    @GET("/v2/settings/config")
    fun getFeedbackHelpInfo(): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/task/incCounterSeeNoviceHelp")
    fun takeIncCounterSeeNoviceHelp(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<Boolean>>

    @FormUrlEncoded
    @POST("/faq/log")
    fun takeFaqLog(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("questionId") questionId: String,
        @Field("action") action: Int
    ): Observable<BaseResp<Boolean>>

}
