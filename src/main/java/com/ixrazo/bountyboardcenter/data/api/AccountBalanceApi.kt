/*
 * Retrofit service whose form-encoded POSTs return rx Observables that wrap a BaseResp. Both
 * withdraw calls use the same path and send a user id, a token, a type and an amount in cents. The
 * ticket variant adds a ticketId field. The info call sends a guide-finished flag and yields a
 * String.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 定义网络请求的接口
 */
interface AccountBalanceApi {

    @FormUrlEncoded
    @POST("/user/withdraw")
    fun  userWithdrawByBalance(@Field("userid") userid: Int, @Field("token") token:String, @Field("type") type: String, @Field("cents") cents:Int): Observable<BaseResp<Boolean>>

    @FormUrlEncoded
    @POST("/user/withdraw")
    fun  userWithdrawByTicket(@Field("userid") userid: Int, @Field("token") token:String, @Field("type") type: String, @Field("cents") cents:Int, @Field("ticketId") ticketId:Int): Observable<BaseResp<Boolean>>

    @FormUrlEncoded
    @POST("/user/withdraw/info")
    fun userWithdrawInfo(@Field("userid") userid: Int, @Field("token") token:String, @Field("finishCashOutGuide") finishCashOutGuide:Boolean): Observable<BaseResp<String>>
}
