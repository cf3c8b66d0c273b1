/*
 * Passes phone binding and SMS verification calls straight to the injected
 * UserVerifyPhoneRepository and returns its Observable unchanged, adding no logic.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserVerifyPhoneRepository
import com.ixrazo.usercenter.service.UserVerifyPhoneService

import javax.inject.Inject

import rx.Observable

/**
 * 用户服务实现类
 */
class UserVerifyPhoneServiceImpl @Inject constructor() : UserVerifyPhoneService
{
    // Dagger fills this by member injection after the @Inject constructor runs; on an instance
    // built by hand it stays unset, and both methods would throw on access.
    @Inject
    lateinit var repository: UserVerifyPhoneRepository

    override fun accountBindPhone(userid: Int, token: String, areaCode: String, phone: String, verifyCode: String): Observable<Boolean>
    {
        return repository.accountBindPhone(userid,token,areaCode,phone,verifyCode)
    }

    override fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>
    {
        return repository.smsVerify(areaCode,phone,verifyType,token,userid)
    }

}
