/*
 * Declares the request that exchanges a user's coins for cents.
 */
package com.ixrazo.bountyboardcenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface ExchangeMoneyApi {
    /**
     * Coins, cents and ratioOfCoinToCent are posted exactly as passed, and nothing here derives
     * cents from the other two. Retrofit writes newbie as the text true or false.
     */
    @FormUrlEncoded
    @POST("/user/exchange")
    fun userExchange(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("coins") coins: Int,
        @Field("cents") cents: Int,
        @Field("ratioOfCoinToCent") ratioOfCoinToCent: Int,
        @Field("newbie") newbie: Boolean
    ): Observable<BaseResp<String>>
}
