/*
 * Email verification screen that reads the new address from the "emailContent" extra, sends a code
 * to it on open, and lets the user resend. A 4-character code in the PasswordView enables
 * Continue, which asks the presenter to bind the email with that code as an Int. On success the
 * email is stored in LoginUtils and the screen closes, and onDestroy removes the verify button's
 * runnable.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View

import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.PasswordView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerUserVerifyEmailComponent
import com.ixrazo.usercenter.injection.module.UserVerifyEmailModule
import com.ixrazo.usercenter.presenter.UserVerifyEmailPresenter
import com.ixrazo.usercenter.presenter.view.UserVerifyEmailView
import kotlinx.android.synthetic.main.user_activity_verify_account.*

class UserVerifyEmailActivity : BaseMvpActivity<UserVerifyEmailPresenter>(), UserVerifyEmailView, View.OnClickListener,
    PasswordView.PasswordListener {

    /**
     *
     * 功能描述：验证账户信息
     *
     */

    override fun setContent(): Any? {
        return R.layout.user_activity_verify_account
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    private var newEmail = ""

    override fun initView() {
        val s = getString(R.string.Verify_Your_Email)
        setToolbar(s, true)
        // A missing extra leaves the address as an empty string rather than null.
        newEmail = intent.getStringExtra("emailContent") ?: ""
        mUserNewEmail.text = newEmail
        // Continue stays disabled until passwordChange sees exactly 4 characters.
        mUserNewEmailContinue.isEnabled = false
    }
    override fun setListener() {
        mUserEmailVerify.setOnClickListener(this)
        mUserPasswordEmail.setPasswordListener(this)
        mUserNewEmailContinue.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserNewEmailContinue -> {
                NewVersionStatisticsUtils.general_emailcode_continue()
                // The code is parsed to Int, so an entry of "0123" is sent as 123.
                mPresenter.accountBindEmail(newEmail, mUserPasswordEmail.password.toInt())
            }
            R.id.mUserEmailVerify -> {
                NewVersionStatisticsUtils.general_emailcode_resend()
                // The verify button's own state is updated before the presenter sends a new code
                // to the same address.
                mUserEmailVerify.requestSendVerifyNumber()
                mPresenter.emailVerify(newEmail)
            }
        }
    }

    override fun injectComponent() {
        DaggerUserVerifyEmailComponent.builder().activityComponent(activityComponent)
            .userVerifyEmailModule(UserVerifyEmailModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onEmailVerifyResult() {

    }

    override fun keyEnterPress(password: String, isComplete: Boolean) {
    }

    override fun passwordComplete() {
    }

    override fun passwordChange(changeText: String) {
        // This reads the view's password, not changeText: "123" keeps Continue disabled and "1234"
        // enables it.
        mUserNewEmailContinue.isEnabled = mUserPasswordEmail.password.length == 4
    }

    override fun onAccountBindEmailResult(email: String) {
        NewVersionStatisticsUtils.me_personal_paypal_success()
        //绑定成功
        LoginUtils.setEmail(email)
        finish()
    }

    override fun initData() {
        // The first code is sent on open, with the same two steps as a resend click.
        mUserEmailVerify.requestSendVerifyNumber()
        mPresenter.emailVerify(newEmail)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The verify button's pending runnable is removed so it does not run after the screen is
        // gone.
        mUserEmailVerify.removeRunable()
    }
}
