package com.ixrazo.logincenter.data.api

import com.ixrazo.baselibrary.data.protocol.BaseResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * 验证码绑定手机号api
 */
interface VerificationCodeBindPhoneApi {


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
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/account/bindPhone")
    fun accountBindPhone(@Field("userid") userid: Int, @Field("token") token: String, @Field("areaCode") areaCode:String,
                      @Field("phone") phone:String, @Field("verifyCode")  verifyCode:String
    ): Observable<BaseResp<Boolean>>








}
