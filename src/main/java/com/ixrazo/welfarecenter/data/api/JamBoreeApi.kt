/*
 * Two form-encoded Retrofit POSTs that both send userid and token, one also adding an openid;
 * results arrive as RxJava Observables of BaseResp.
 */
package com.ixrazo.welfarecenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @title “JamBoreeApi”
 * @package “com.ixrazo.welfarecenter.data.api”
 */
interface JamBoreeApi {
    @FormUrlEncoded
    @POST("/box/open")
    fun boxOpen( @Field("userid") userid: Int,
                 @Field("token") token: String,
                 @Field("openid") openid: Int): Observable<BaseResp<Boolean>>

    /**
     * The payload is a raw String rather than a typed bean.
     */
    @FormUrlEncoded
    @POST("/user/box/list")
    fun userBoxList( @Field("userid") userid: Int,
                     @Field("token") token: String): Observable<BaseResp<String>>
}
