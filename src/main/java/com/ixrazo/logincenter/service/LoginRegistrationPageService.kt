package com.ixrazo.logincenter.service

import rx.Observable

/**
 * 登录注册页面Service接口
 */
interface LoginRegistrationPageService {
    /**
     * 获取国家区号列表
     */
    fun callingCode(): Observable<String>
    /**
     * 请求注册/登录验证码
     */
    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>
}
