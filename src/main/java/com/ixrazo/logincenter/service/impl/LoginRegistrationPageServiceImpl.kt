/*
 * Serves the login/registration page by forwarding calling-code and SMS-verification requests to
 * an injected repository. Its Observables come back untouched.
 */
package com.ixrazo.logincenter.service.impl

import com.ixrazo.logincenter.data.repository.LoginRegistrationPageRepository
import com.ixrazo.logincenter.service.LoginRegistrationPageService

import javax.inject.Inject

import rx.Observable

class LoginRegistrationPageServiceImpl @Inject constructor(): LoginRegistrationPageService {
    /**
     * Field-injected and lateinit, so calling either method before injection throws.
     */
    @Inject
    lateinit var repository: LoginRegistrationPageRepository

    override fun callingCode(): Observable<String> {
        return repository.callingCode()
    }
    /**
     * All five arguments reach the repository unchanged and in declared order. No check of phone
     * or verifyType happens here.
     */
    override fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int):Observable<String>{
        return repository.smsVerify(areaCode,phone,verifyType,token,userid)
    }
}
