/*
 * Three form POSTs, each keyed by user id and token: wallet data for a country code, the user's
 * own info, and a store pay order.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface GoldExchangeTreatyApi {
    @FormUrlEncoded
    @POST("/wallet")
    fun wallet(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("countryCode2") countryCode2: String
    ): Observable<BaseResp<String>>

    /**
     * Same path and fields as DollarMallApi.userSelfInfo.
     */
    @FormUrlEncoded
    @POST("/user/self/info")
    fun userSelfInfo(
        @Field("userid") userid: Int,
        @Field("token") token: String
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/store/payOrder")
    fun storePayout(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("itemType") itemType: String,
        @Field("itemQuantity") itemQuantity: Int,
        @Field("itemId") itemId: Int?,
        @Field("costType") costType: String,
        @Field("costQuantity") costQuantity: Int,
        @Field("productId") productId: Int
    ): Observable<BaseResp<String>>
}
