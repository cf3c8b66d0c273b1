/*
 * Form-encoded calls for wallet lookup, store pay orders, withdrawal info and withdrawals, plus
 * one JSON-body request for other pay info. The withdrawal calls return BaseResp wrapping a
 * Boolean. The other form calls return BaseResp wrapping a String.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import com.zj.provider.service.user_level.api.OtherRequestInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface PayPalApi {
    @FormUrlEncoded
    @POST("/wallet")
    fun wallet(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("countryCode2") countryCode2: String
    ): Observable<BaseResp<String>>

    /**
     * This overload sends itemId as a required, non-null field.
     */
    @FormUrlEncoded
    @POST("/store/payOrder")
    fun storePayout(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("itemType") itemType: String,
        @Field("itemQuantity") itemQuantity: Int,
        @Field("itemId") itemId: Int,
        @Field("costType") costType: String,
        @Field("costQuantity") costQuantity: Int,
        @Field("productId") productId: Int
    ): Observable<BaseResp<String>>

    /**
     * Kotlin picks between the storePayout overloads by argument count. Seven arguments select
     * this one, which posts to the same path and never sends itemId.
     */
    @FormUrlEncoded
    @POST("/store/payOrder")
    fun storePayout(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("itemType") itemType: String,
        @Field("itemQuantity") itemQuantity: Int,
        @Field("costType") costType: String,
        @Field("costQuantity") costQuantity: Int,
        @Field("productId") productId: Int
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/user/withdraw/info")
    fun userWithdrawInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    /**
     * The ticket and balance withdrawals share /user/withdraw. This variant adds ticketId to type
     * and cents.
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    fun userWithdrawByTicket(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("cents") cents: Int,
        @Field("ticketId") ticketId: Int
    ): Observable<BaseResp<Boolean>>

    /**
     * The form carries only type and cents besides the credentials, so the server sees no ticketId
     * at all.
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    fun userWithdrawByBalance(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("cents") cents: Int
    ): Observable<BaseResp<Boolean>>

    /**
     * Unlike the rest, this call is not form-encoded. The configured converter serializes
     * OtherRequestInfo, passed as lang, as the request body. The reply is a bare String with no
     * BaseResp wrapper.
     */
    @POST("/payerMaxApi/getOtherPayInfo")
    fun getOtherPayInfo(
        @Body lang: OtherRequestInfo
    ): Observable<String>
}
