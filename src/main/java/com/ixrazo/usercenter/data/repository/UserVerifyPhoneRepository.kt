/*
 * Sends the phone-binding request and the SMS verification-code request to UserVerifyPhoneApi,
 * using a proxy fetched from RetrofitFactory.instance on each call. accountBindPhone turns its
 * reply into an Observable<Boolean> with convertBoolean, while smsVerify keeps a String result via
 * convert.
 */
package com.ixrazo.usercenter.data.repository

import com.ixrazo.baselibrary.data.net.RetrofitFactory
import com.ixrazo.baselibrary.ext.convert
import com.ixrazo.baselibrary.ext.convertBoolean
import com.ixrazo.usercenter.data.api.UserVerifyPhoneApi
import javax.inject.Inject
import rx.Observable

class UserVerifyPhoneRepository @Inject constructor(){
    /**
     * 绑定手机服务
     * */
    fun accountBindPhone(userid: Int, token: String, areaCode: String, phone: String, verifyCode: String): Observable<Boolean> =
        RetrofitFactory.instance.create(UserVerifyPhoneApi::class.java)
            .accountBindPhone(userid, token, areaCode, phone, verifyCode).convertBoolean()

    /**
     * 获取验证码
     * */
    fun smsVerify(areaCode: String, phone: String, verifyType: Int, token: String, userid: Int): Observable<String> =
        RetrofitFactory.instance.create(UserVerifyPhoneApi::class.java)
            .smsVerify(areaCode, phone, verifyType, token, userid).convert()
}
