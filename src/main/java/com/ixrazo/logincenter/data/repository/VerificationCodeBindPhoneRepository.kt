/*
 * Wraps two endpoints of VerificationCodeBindPhoneApi, each reached through the shared factory
 * instance on every call, with no state kept in the repository.
 */
package com.ixrazo.logincenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitCcApiFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.logincenter.data.api.VerificationCodeBindPhoneApi
import javax.inject.Inject
import rx.Observable

class VerificationCodeBindPhoneRepository @Inject constructor() {

    /**
     * The bind result comes back through convertBoolean as an Observable<Boolean>, while smsVerify
     * below keeps the String result of convert.
     */
    fun accountBindPhone(userid: Int, token: String, areaCode: String, phone: String, verifyCode: String): Observable<Boolean> {
        return RetrofitCcApiFactory.getInstance()
                .create(VerificationCodeBindPhoneApi::class.java)
                .accountBindPhone(userid, token, areaCode, phone, verifyCode)
                .convertBoolean()
    }

    /**
     * The parameter order differs from accountBindPhone: area code and phone come first, then
     * verifyType and token, with the user id last.
     */
    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String> {
        return RetrofitCcApiFactory.getInstance()
                .create(VerificationCodeBindPhoneApi::class.java)
                .smsVerify(areaCode, phone, verifyType, token, userid)
                .convert()
    }
}
