package com.ixrazo.logincenter.service

import rx.Observable

/**
 * 验证码绑定手机号接口
 */
interface VerificationCodeBindPhoneService{
    /**
     * 获取短信验证码
     */
    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>
    /**
     * 账号绑定手机号
     *
     */
    fun accountBindPhone(userid: Int,token: String,areaCode: String,phone:String,verifyCode:String):Observable<Boolean>
}
