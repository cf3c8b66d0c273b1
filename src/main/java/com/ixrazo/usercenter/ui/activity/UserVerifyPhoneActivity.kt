/*
 * Verifies a new phone number with an SMS code and binds it to the account through
 * UserVerifyPhonePresenter. The number arrives in the "phoneContent" extra and is shown with a +1
 * prefix. initData starts the send button and requests a code at once, and each tap on that button
 * repeats the same pair of calls. PasswordView callbacks keep Continue enabled only while four
 * digits are entered. Continue passes the number and code to accountBindPhone, and on success the
 * phone is saved through LoginUtils and the screen closes.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import android.widget.TextView
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.PasswordView
import com.ixrazo.baselibrary.widgets.VerifyNoBgButton
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerUserVerifyPhoneComponent
import com.ixrazo.usercenter.injection.module.UserVerifyPhoneModule
import com.ixrazo.usercenter.presenter.UserVerifyPhonePresenter
import com.ixrazo.usercenter.presenter.view.UserVerifyPhoneView

class UserVerifyPhoneActivity : BaseMvpActivity<UserVerifyPhonePresenter>(),
        UserVerifyPhoneView, PasswordView.PasswordListener,
        View.OnClickListener {

    /**
     * Set in initView and read by initData and onClick, so initView has to run before either of
     * them.
     */
    private var newPhone = ""

    override fun setContent(): Any? {
        return R.layout.user_activity_user_phone
    }

    override fun initView() {
        setToolbar("Verify Your Phone", true)
        newPhone = intent.getStringExtra("phoneContent")
        findViewById<TextView>(R.id.mUserNewPhone).text = "+1 ${newPhone}"
        // Continue stays disabled until passwordComplete enables it; passwordChange disables it
        // again while the code is not four digits.
        findViewById<TextView>(R.id.mUserNewPhoneContinue).isEnabled = false
    }

    override fun setListener() {
        findViewById<VerifyNoBgButton>(R.id.mUserPhoneVerify).setOnClickListener(this)
        findViewById<PasswordView>(R.id.mUserPasswordPhone).setPasswordListener(this)
        findViewById<TextView>(R.id.mUserNewPhoneContinue).setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerUserVerifyPhoneComponent.builder()
                .activityComponent(activityComponent)
                .userVerifyPhoneModule(UserVerifyPhoneModule())
                .build()
                .inject(this)
        // This hands the activity to the presenter as its view. Without it, the code and bind
        // results would never reach the callbacks below.
        mPresenter.mView = this
    }


    override fun initData() {
        findViewById<VerifyNoBgButton>(R.id.mUserPhoneVerify).requestSendVerifyNumber()
        mPresenter.smsVerify(newPhone)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * Checks the length of the whole entered code, not changeText. For example, deleting one digit
     * from 1234 leaves 123, which disables Continue.
     */
    override fun passwordChange(changeText: String) {
        findViewById<TextView>(R.id.mUserNewPhoneContinue).isEnabled =
                findViewById<PasswordView>(R.id.mUserPasswordPhone).getPassword().length == 4
    }

    override fun keyEnterPress(password: String, isComplete: Boolean) {

    }

    override fun onVerificationCodeSuccessfully(phone: String) {

    }

    override fun onVerificationCodeSuccessfully(code: String, phone: String) {
        // The code delivered by the presenter is shown to the user as an account toast.
        ToastUtils.showAccountToast(this@UserVerifyPhoneActivity, code)
    }

    override fun onAccountBindPhoneSuccessfully(phone: String) {
        // The bound number is saved locally before the screen closes, so later reads of the phone
        // through LoginUtils see the new value.
        LoginUtils.setPhone(phone)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserPhoneVerify -> {
                findViewById<VerifyNoBgButton>(R.id.mUserPhoneVerify).requestSendVerifyNumber()
                mPresenter.smsVerify(newPhone)
            }
            R.id.mUserNewPhoneContinue -> {
                mPresenter.accountBindPhone(newPhone, findViewById<PasswordView>(R.id.mUserPasswordPhone).getPassword())
            }
        }
    }

    override fun passwordComplete() {
        findViewById<TextView>(R.id.mUserNewPhoneContinue).isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<VerifyNoBgButton>(R.id.mUserPhoneVerify).removeRunable()
    }
}
