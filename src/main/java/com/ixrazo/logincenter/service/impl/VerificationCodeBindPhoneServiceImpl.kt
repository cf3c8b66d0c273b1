/*
 * Supports binding a phone number to an account. SMS-code requests and the bind call both go to an
 * injected repository, whose Observables are returned as they are.
 */
package com.ixrazo.logincenter.service.impl

import com.ixrazo.logincenter.data.repository.VerificationCodeBindPhoneRepository
import com.ixrazo.logincenter.service.VerificationCodeBindPhoneService

import javax.inject.Inject

import rx.Observable

class VerificationCodeBindPhoneServiceImpl @Inject constructor(): VerificationCodeBindPhoneService{
    /**
     * Field-injected and lateinit, so either method throws if called before injection.
     */
    @Inject
    lateinit var repository: VerificationCodeBindPhoneRepository
    override fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>{
        return repository.smsVerify(areaCode,phone,verifyType,token,userid)
    }

    /**
     * The argument order differs from smsVerify: userid and token come first here, then areaCode,
     * phone and verifyCode.
     */
    override fun accountBindPhone(userid: Int,token: String,areaCode: String,phone:String,verifyCode:String):Observable<Boolean>{
        return repository.accountBindPhone(userid,token,areaCode,phone,verifyCode)
    }

}
