/*
 * Binds a phone number to the account by SMS code. The number and area code come from intent
 * extras, and initData needs initView to have read them first. Entering a full code sends the bind
 * request and shows a waiting state. On success this screen and the login registration screen
 * close. On failure the input is cleared and the normal state returns. The resend link asks for a
 * new SMS and starts the VerifyButton countdown. Keyboard show and hide events slide the resend
 * row and the code input.
 */
package com.ixrazo.logincenter.ui.activity

import android.view.View
import android.view.animation.LinearInterpolator

import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.VerifyButton
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.injection.component.DaggerVerificationCodeBindPhoneComponent
import com.ixrazo.logincenter.injection.module.VerificationCodeBindPhoneModule
import com.ixrazo.logincenter.presenter.VerificationCodeBindPhonePresenter
import com.ixrazo.logincenter.presenter.view.VerificationCodeBindPhoneView
import com.ixrazo.logincenter.widgets.VerifyEditText
import kotlinx.android.synthetic.main.login_verification_code_bind_phone_activity_layout.*

/**
 * 验证码获取绑定手机
 */
class VerificationCodeBindPhoneActivity : BaseMvpActivity<VerificationCodeBindPhonePresenter>(),
    VerificationCodeBindPhoneView, VerifyButton.OnVerifyBtnResetListener, VerifyEditText.inputCompleteListener,
    View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    companion object {
        const val AREA_CODE = "area_code"
        const val USER_PHONE_NUM = "user_phone_num" //用户输入的手机号显示在界面上
    }

    private var mPhoneNum = ""
    private var mAreaCode = ""

    override fun setContent(): Any = R.layout.login_verification_code_bind_phone_activity_layout

    override fun injectComponent() {
        DaggerVerificationCodeBindPhoneComponent.builder()
            .activityComponent(activityComponent)
            .verificationCodeBindPhoneModule(VerificationCodeBindPhoneModule())
            .build()
            .inject(this)
        // The presenter reports back through mView, so mView must be set right after injection,
        // before any request can finish.
        mPresenter.mView = this
    }

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar("", true)
        // Missing extras become empty strings, and those are passed to the presenter unchanged.
        mPhoneNum = intent.getStringExtra(USER_PHONE_NUM) ?: ""
        mAreaCode = intent.getStringExtra(AREA_CODE) ?: ""
    }

    override fun initData() {
        mUserPhoneNum.text = mPhoneNum
        // Passing false starts the countdown on entry without asking for a new SMS.
        startTimer(false)
    }

    override fun setListener() {
        mGoPerformLoginText.setOnClickListener(this)
        mVerificationCodeLayout.setOnClickListener(this)
        SoftKeyBoardListener.setListener(this, this)
        mVerificationCodeInput.setInputCompleteListener(this)
        mLoginVerifyButton.setOnVerifyListener(this)
        mLoginVerifyButton.setOnVerifyListener(this)
    }

    override fun showOtherLogin() {

    }

    // Puts the resend link back in place of the countdown button.
    override fun reset() {
        showVerificationCode(false)
    }

    // With true the countdown button shows and the resend link hides; false does the reverse.
    private fun showVerificationCode(isVerificationCode: Boolean) {
        mGoPerformLoginText.setNotGone(!isVerificationCode)
        mLoginVerifyButtonLayout.setNotGone(isVerificationCode)
    }

    // isAsk 为 true 时重新请求短信验证码，然后开始倒计时
    private fun startTimer(isAsk: Boolean) {
        // The countdown starts even if the SMS request later fails, so the user must wait for it
        // to end before resending.
        if (isAsk) mPresenter.smsVerify(mPhoneNum, mAreaCode)
        mLoginVerifyButton.requestSendVerifyNumber()
        showVerificationCode(true)
    }

    override fun inputNoComplete() {

    }

    // content is the full code from VerifyEditText. The waiting state is shown before the request
    // so it stays visible until a callback returns.
    override fun inputComplete(et: VerifyEditText, content: String) {
        setRequestState(true)
        mPresenter.accountBindPhone(mAreaCode, mPhoneNum, content)
    }

    override fun keyBoardHide() {
        mGoPerformLoginTextLayout.animate()
            .translationY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()

        mVerificationCodeInput.animate()
            .translationY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()
    }

    // The resend row rises by the whole keyboard height, but the code input only by 70dp, both
    // over 140 ms; keyBoardHide moves both back to 0.
    override fun keyBoardShow(height: Int) {
        mGoPerformLoginTextLayout.animate()
            .translationY((0 - height).toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()

        mVerificationCodeInput.animate()
            .translationY(-SizeUtils.dp2px(this, 70f).toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(140)
            .start()
    }

    // The countdown button row is left as it is; only the phone hint, number, resend row and
    // waiting text are swapped.
    private fun setRequestState(startAsking: Boolean) {
        mUserPhoneTips.setNotGone(!startAsking)
        mUserPhoneNum.setNotGone(!startAsking)
        mGoPerformLoginTextLayout.setNotGone(!startAsking)
        mUserStartAskingText.setNotGone(startAsking)
    }

    override fun onAccountBindPhoneSuccessfully(phone: String) {
        NewVersionStatisticsUtils.me_personal_phone_success()
        LoginUtils.setPhone(phone)
        // The name string must match what AppManager has recorded, or that screen stays open.
        AppManager.instance.finishActivityByName("LoginRegistrationPageActivity")
        finish()
    }

    override fun onAccountBindPhoneError() {
        NewVersionStatisticsUtils.me_personal_phone_fail()
        // Clearing the input lets the user type a new code, which calls inputComplete again.
        mVerificationCodeInput.clear()
        setRequestState(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the code area closes the soft keyboard.
            R.id.mVerificationCodeLayout -> KeyboardUtils.hideSoftInput(mVerificationCodeLayout, this)
            R.id.mGoPerformLoginText -> startTimer(true)
        }
    }

    override fun onVerificationCodeSuccessfully(code: String) {
        // The code sent back by the presenter is shown to the user as a toast.
        ToastUtils.showAccountToast(this, code)
    }

    override fun onVerificationCodeSuccessfully() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the button to drop its scheduled countdown work once the activity is destroyed.
        mLoginVerifyButton.removeRunnable()
    }
}
