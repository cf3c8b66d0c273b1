/*
 * Declares the boot-logon page's server calls as a contract. Every method returns an RxJava
 * Observable, so results arrive only through it, and BootLogonServiceImpl supplies them from a
 * repository.
 */
package com.ixrazo.logincenter.service

import rx.Observable

/**
 * 引导登录页面Service接口
 */
interface BootLogonService {
    /**
     * 获取国家区号列表
     */
    fun callingCode(): Observable<String>

    fun cancalAc(type: String, token: String): Observable<String>

    /**
     * 登录/获取验证码时检查手机号是否注册
     */
    fun appCheckPhoneRegistration(): Observable<String>

    /**
     * 第三方授权登录
     */
    fun accountThirdPartyLogin(type: String, credential: String): Observable<String>


    /**
     * 手机号登录
     */
    fun phoneLogin(): Observable<String>

}
