/*
 * Handles phone binding for the logged-in account. smsVerify requests a code for a number and
 * reports it to the view, and accountBindPhone submits the number with the entered code. Both
 * check the network first, show loading and bind their subscription to lifecycleProvider.
 */
package com.ixrazo.usercenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.data.protocol.VerificationCodeBean
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.presenter.view.UserVerifyPhoneView
import com.ixrazo.usercenter.service.UserVerifyPhoneService
import javax.inject.Inject

class UserVerifyPhonePresenter @Inject constructor() : BasePresenter<UserVerifyPhoneView>() {

    @Inject
    lateinit var mService: UserVerifyPhoneService


    fun accountBindPhone(phone: String, verifyCode: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.accountBindPhone(LoginUtils.userid, LoginUtils.token,
                "1", phone, verifyCode).execute(object : BaseSubscriber<Boolean>(mView) {
            override fun onNext(t: Boolean?) {
                // A null or false result produces no callback, so the view hears nothing when
                // binding is refused.
                if (t != null && t) {
                    mView.onAccountBindPhoneSuccessfully(phone)
                }
            }
        }, lifecycleProvider)
    }

    fun smsVerify(phone: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        mService.smsVerify("1", phone,
                3, LoginUtils.token, LoginUtils.userid).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {
                // A body that is the literal text "null" is handled like a missing one, and both
                // fall back to the overload without a code.
                if (t != null && t != "null") {
                    mView.onVerificationCodeSuccessfully(Gson().fromJson(t, VerificationCodeBean::class.java).verifyCode, phone)
                } else {
                    mView.onVerificationCodeSuccessfully(phone)
                }
            }
        }, lifecycleProvider)

    }

}
