/*
 * Phone-credit calls: a by-phone lookup for a number and country, refill info for a user, and a
 * refill submitted through the withdrawal endpoint with operator and phone details.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface PrepaidRefillApi {
    /**
     * Of these calls, only this one sends no user id or token.
     */
    @FormUrlEncoded
    @POST("/user/recharge-phone-bill/op-by-phone")
    fun prepaidRefillByPhone(
        @Field("phone") phone: String,
        @Field("country") country: String
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/user/prepaidRefill/info")
    fun userPrepaidRefillInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    /**
     * Shares /user/withdraw with the PayPalApi withdrawals but adds operatorId, callingCode,
     * mobileNumber and countryCode. The result is a Boolean in BaseResp.
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    fun userWithdraw(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("cents") cents: Int,
        @Field("operatorId") operatorId: String,
        @Field("callingCode") callingCode: String,
        @Field("mobileNumber") mobileNumber: String,
        @Field("countryCode") countryCode: String
    ): Observable<BaseResp<Boolean>>
}
