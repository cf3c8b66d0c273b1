/*
 * Retrofit calls for the login and registration page, covering SMS verification and calling-code
 * lookup. Both return BaseResp<String> through an RxJava 1 Observable.
 */
package com.ixrazo.logincenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * verifyType and userid are sent as form fields built from ints, and callingCode is a POST with no
 * body.
 */
interface LoginRegistrationPageApi {

    /**
     * 短信验证
     */
    @FormUrlEncoded
    @POST("/sms/verify")
    fun smsVerify(@Field("areaCode") areaCode:String,
                  @Field("phone") phone:String  ,
                  @Field("verifyType") verifyType:Int  ,
                  @Field("token") token:String ,
                  @Field("userid") userid:Int ): Observable<BaseResp<String>>


    /**
     * 获取手机区号等
     */
    @POST("/callingCode")
    fun callingCode(): Observable<BaseResp<String>>
}
