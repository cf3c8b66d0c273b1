/*
 * Two form-encoded Retrofit POSTs under /gift: one submits a gift_id with the user's credentials
 * and answers with a Boolean, the other fetches a String payload.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “MyDebrisApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface MyDebrisApi {
    /**
     * The request goes out only when the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("/gift/exchange")
    fun giftExchange( @Field("userid") userid: Int,
                      @Field("token") token: String,
                      @Field("gift_id") gift_id: Int): Observable<BaseResp<Boolean>>

    @FormUrlEncoded
    @POST("/gift/my")
    fun giftMy( @Field("userid") userid: Int,
                @Field("token") token: String): Observable<BaseResp<String>>
}
