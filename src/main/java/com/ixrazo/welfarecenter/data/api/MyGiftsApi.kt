/*
 * A single Retrofit POST to /gift/list that sends userid and token as form fields; the reply's
 * data is an unparsed String within BaseResp.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “MyGiftsApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface MyGiftsApi {
    @FormUrlEncoded
    @POST("/gift/list")
    fun giftList( @Field("userid") userid: Int,
                  @Field("token") token: String): Observable<BaseResp<String>>
}
