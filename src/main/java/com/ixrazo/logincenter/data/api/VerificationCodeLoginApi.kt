package com.ixrazo.logincenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 验证码登录api
 */
interface VerificationCodeLoginApi {



    /**
     * 短信验证接口
     */
    @FormUrlEncoded
    @POST("/sms/verify")
    fun smsVerify(@Field("areaCode") areaCode:String,
                  @Field("phone") phone:String  ,
                  @Field("verifyType") verifyType:Int  ,
                  @Field("token") token:String ,
                  @Field("userid") userid:Int ): Observable<BaseResp<String>>


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/account/login")
    fun accountLogin(@Field("areaCode") areaCode:String,
                     @Field("phone") phone:String  ,
                     @Field("verifyCode") verifyCode:String
    ): Observable<BaseResp<String>>


    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/account/thirdPartyLogin")
    fun accountThirdPartyLogin(@Field("type") type:String,@Field("credential")  credential:String): Observable<BaseResp<String>>










}
