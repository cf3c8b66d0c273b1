/*
 * Handles email binding through UserVerifyEmailApi on RetrofitCcApiFactory. Both calls are
 * converted by convertBoolean into Observables of Boolean, and neither keeps any state between
 * calls.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserVerifyEmailApi
import javax.inject.Inject
import rx.Observable

class UserVerifyEmailRepository @Inject constructor() {

    fun accountBindEmail(
        userid: Int,
        token: String,
        email: String,
        verifyCode: Int
    ): Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(UserVerifyEmailApi::class.java)
            .accountBindEmail(userid, token, email, verifyCode)
            .convertBoolean()


    /**
     * Takes no code. For the same email, accountBindEmail also sends an Int verifyCode.
     */
    fun emailVerify(
        userid: Int,
        token: String,
        email: String
    ): Observable<Boolean> =
        RetrofitCcApiFactory.getInstance()
            .create(UserVerifyEmailApi::class.java)
            .emailVerify(userid, token, email)
            .convertBoolean()
}
