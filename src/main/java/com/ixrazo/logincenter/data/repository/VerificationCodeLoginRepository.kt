/*
 * Wraps three endpoints of VerificationCodeLoginApi as Observable<String> streams: login with area
 * code, phone and code, third-party login, and SMS verification. Each method asks the shared
 * factory instance for the API on every call and passes the result through convert.
 */
package com.ixrazo.logincenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.logincenter.data.api.VerificationCodeLoginApi
import javax.inject.Inject
import rx.Observable

class VerificationCodeLoginRepository @Inject constructor() {

    fun accountLogin(areaCode: String, phone: String, verifyCode: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(VerificationCodeLoginApi::class.java)
                .accountLogin(areaCode, phone, verifyCode)
                .convert()
    }

    /**
     * This has the same signature as BootLogonRepository.accountThirdPartyLogin but goes through
     * VerificationCodeLoginApi instead, so a change made to one interface does not carry over to
     * the other.
     */
    fun accountThirdPartyLogin(type: String, credential: String): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(VerificationCodeLoginApi::class.java)
                .accountThirdPartyLogin(type, credential)
                .convert()
    }

    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(VerificationCodeLoginApi::class.java)
                .smsVerify(areaCode, phone, verifyType, token, userid)
                .convert()
    }
}
