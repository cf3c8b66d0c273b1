/*
 * One form POST that asks to expedite an existing withdrawal order, identified by orderId together
 * with the user id and token.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface WithdrawalProgressApi {
    /**
     * The reply is a String in BaseResp.
     */
    @FormUrlEncoded
    @POST("/user/withdraw/expedite")
    fun userWithdrawExpedite(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("orderId") orderId: Int
    ): Observable<BaseResp<String>>
}
