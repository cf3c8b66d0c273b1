package com.ixrazo.logincenter.service

import rx.Observable

/**
 * 验证码登录页面接口
 */
interface VerificationCodeLoginService{
    /**
     * 获取短信验证码
     */
    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>
    /**
     * 验证码登录
     */
    fun accountLogin(areaCode: String, phone: String, verifyCode: String): Observable<String>
    /**
     * 第三方授权登录
     */
    fun accountThirdPartyLogin(type: String, credential: String): Observable<String>
}
