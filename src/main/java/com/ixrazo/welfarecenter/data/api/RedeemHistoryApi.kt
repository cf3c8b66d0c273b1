/*
 * One Retrofit POST to /gift/exchange/list that sends userid and token as form fields and emits a
 * BaseResp whose data is a String.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “RedeemHistoryApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface RedeemHistoryApi {
    @FormUrlEncoded
    @POST("/gift/exchange/list")
    fun giftExchangeList( @Field("userid") userid: Int,
                          @Field("token") token: String): Observable<BaseResp<String>>
}
