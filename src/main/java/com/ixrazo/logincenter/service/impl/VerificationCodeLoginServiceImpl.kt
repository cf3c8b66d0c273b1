/*
 * Backs the verification-code login page. It forwards SMS-code requests, code login and
 * third-party login to an injected VerificationCodeLoginRepository without altering arguments or
 * results.
 */
package com.ixrazo.logincenter.service.impl

import com.ixrazo.logincenter.data.repository.VerificationCodeLoginRepository
import com.ixrazo.logincenter.service.VerificationCodeLoginService

import javax.inject.Inject

import rx.Observable

class VerificationCodeLoginServiceImpl @Inject constructor(): VerificationCodeLoginService{
    /**
     * Field-injected and lateinit, so any call before injection throws.
     */
    @Inject
    lateinit var repository: VerificationCodeLoginRepository
    override fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>{
        return repository.smsVerify(areaCode,phone,verifyType,token,userid)
    }
    /**
     * Unlike smsVerify, this needs no user id or token. The three strings go to the repository as
     * given.
     */
    override fun accountLogin(areaCode: String, phone: String, verifyCode: String): Observable<String>{
        return repository.accountLogin(areaCode,phone,verifyCode)
    }
    /**
     * This has the same signature as in BootLogonServiceImpl, but a different repository serves it
     * here.
     */
    override fun accountThirdPartyLogin(type: String, credential: String): Observable<String>{
        return repository.accountThirdPartyLogin(type,credential)
    }
}
