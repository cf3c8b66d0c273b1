/*
 * Drives email verification and binding for the logged-in user, taking the id and token from
 * LoginUtils on each call. Both methods show loading, then notify the view only when the service
 * replies true. Offline calls return at once with no callback.
 */
package com.ixrazo.usercenter.presenter

import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.presenter.view.UserVerifyEmailView
import com.ixrazo.usercenter.service.UserVerifyEmailService
import javax.inject.Inject

class UserVerifyEmailPresenter @Inject constructor() : BasePresenter<UserVerifyEmailView>() {

    @Inject
    lateinit var mService: UserVerifyEmailService

    fun emailVerify(email: String) {
        if (!checkNetWork(true))
            return
        getMView().showLoading()
        execute(mService.emailVerify(LoginUtils.userId, LoginUtils.token, email), object : BaseSubscriber<Boolean?>(getMView()) {

            override fun onNext(t: Boolean?) {
                t?.let {
                    // A false reply returns before the view hears anything, and a null reply skips
                    // the block the same way.
                    if (@Suppress("UNNECESSARY_SAFE_CALL")
                        it.not()) {
                        return
                    }
                    this.let { getMView().onEmailVerifyResult() }
                }
            }
        }, lifecycleProvider)
    }

    fun accountBindEmail(email: String, verifyCode: Int) {
        if (!checkNetWork(true))
            return
        getMView().showLoading()
        execute(mService.accountBindEmail(LoginUtils.userId, LoginUtils.token, email, verifyCode), object : BaseSubscriber<Boolean?>(getMView()) {

            override fun onNext(t: Boolean?) {
                t?.let {
                    if (@Suppress("UNNECESSARY_SAFE_CALL")
                        it.not()) {
                        return
                    }
                    // The email passed in is echoed back so the view can show the address that was
                    // bound with verifyCode.
                    this.let { getMView().onAccountBindEmailResult(email) }
                }
            }
        }, lifecycleProvider)
    }
}
