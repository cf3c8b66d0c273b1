/*
 * Email endpoints: one submits an address for verification, the other binds an address to the
 * account using a code. Both return a Boolean in BaseResp.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import rx.Observable

interface UserVerifyEmailApi {
    @FormUrlEncoded
    @POST("/email/verify")
    fun emailVerify(@Field("userid") userid: Int,
                    @Field("token") token: String,
                    @Field("email") email: String): Observable<BaseResp<Boolean>>

    /**
     * Sends the email to bind together with verifyCode, which is typed Int rather than String.
     */
    @FormUrlEncoded
    @POST("/account/bindEmail")
    fun accountBindEmail(@Field("userid") userid: Int,
                         @Field("token") token: String,
                         @Field("email") email: String,
                         @Field("verifyCode") verifyCode: Int): Observable<BaseResp<Boolean>>
}
