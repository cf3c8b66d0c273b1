/*
 * Two fund calls keyed by user id and token: reading the user's fund data, and receiving a fund
 * order.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface UserFundApi {

    @FormUrlEncoded
    @POST("/fund")
    fun fund(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    /**
     * orderId selects the order to receive. Both calls return their payload as a String in
     * BaseResp.
     */
    @FormUrlEncoded
    @POST("/fund/receive")
    fun fundReceive(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("orderId") orderId: Int
    ): Observable<BaseResp<String>>

}
