/*
 * Declares two form-encoded POSTs on a phone number given as areaCode plus phone. smsVerify also
 * sends a verifyType, and accountBindPhone sends a verifyCode and returns a Boolean.
 */
package com.ixrazo.usercenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * @描述 用户手机验证接口
 */
interface UserVerifyPhoneApi {

    /**
     * The parameter order here differs from accountBindPhone; only the quoted keys name the fields
     * in the form body.
     */
    @FormUrlEncoded
    @POST("/sms/verify")
    fun smsVerify(
        @Field("areaCode") areaCode: String,
        @Field("phone") phone: String,  // phone为服务器端的key
        @Field("verifyType") verifyType: Int,
        @Field("token") token: String,
        @Field("userid") userid: Int
    ): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("/account/bindPhone")
    fun accountBindPhone(
        @Field("userid") userid: Int,
        @Field("token") token: String,
        @Field("areaCode") areaCode: String,
        @Field("phone") phone: String,  // phone为服务器端的key
        @Field("verifyCode") verifyCode: String
    ): Observable<BaseResp<Boolean>>

}
