/*
 * Implements UserVerifyEmailService by forwarding email verification and email binding to the
 * injected UserVerifyEmailRepository and returning its Boolean Observables unchanged.
 */
package com.ixrazo.usercenter.service.impl

import com.ixrazo.usercenter.data.repository.UserVerifyEmailRepository
import com.ixrazo.usercenter.service.UserVerifyEmailService

import javax.inject.Inject

import rx.Observable

class UserVerifyEmailServiceImpl @Inject constructor() : UserVerifyEmailService {
    @Inject
    lateinit var repository : UserVerifyEmailRepository


    /**
     * verifyCode is an Int, so any leading zeros in the typed code are lost by the time it reaches
     * this call.
     */
    override fun accountBindEmail(userid: Int, token: String, email: String, verifyCode: Int): Observable<Boolean> {
        return repository.accountBindEmail(userid, token, email, verifyCode)
    }

    override fun emailVerify(userid: Int, token: String, email: String): Observable<Boolean> {
        return repository.emailVerify(userid, token, email)
    }
}
