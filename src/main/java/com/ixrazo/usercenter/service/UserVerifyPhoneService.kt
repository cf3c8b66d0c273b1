/*
 * Declares an SMS verification request and a phone-binding call that takes a verification code and
 * reports a Boolean.
 */
package com.ixrazo.usercenter.service

import rx.Observable

interface UserVerifyPhoneService {
    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String>
    fun accountBindPhone(userid: Int, token: String, areaCode: String, phone: String, verifyCode : String): Observable<Boolean>
}
