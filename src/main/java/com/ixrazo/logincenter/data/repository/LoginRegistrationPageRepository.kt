/*
 * Exposes the calling-code and SMS verification requests of LoginRegistrationPageApi as
 * Observable<String> streams. Each call asks the shared factory instance for the API afresh and
 * passes the endpoint result through convert, and nothing is kept between calls.
 */
package com.ixrazo.logincenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.logincenter.data.api.LoginRegistrationPageApi
import javax.inject.Inject
import rx.Observable

class LoginRegistrationPageRepository @Inject constructor() {

    fun callingCode(): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(LoginRegistrationPageApi::class.java)
                .callingCode()
                .convert()
    }

    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(LoginRegistrationPageApi::class.java)
                .smsVerify(areaCode, phone, verifyType, token, userid)
                .convert()
    }
}
