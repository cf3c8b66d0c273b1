/*
 * Runs the screen where a user types the SMS code sent to the phone number and area code passed in
 * the launching intent. On start, initData fills in the sent-to text and calls startTimer(false),
 * which starts the verify button's countdown without asking for a new SMS. Tapping the resend text
 * calls startTimer(true), which also asks the presenter for a new SMS. When the code field reports
 * complete input, the request state is shown and the presenter's accountLogin is called. Its
 * callbacks either clear the field and restore the normal state, or store the user and open
 * profile completion or the main screen. The Facebook and Google words in the tip text lead to
 * accountThirdPartyLogin, whose result comes back through onAccountLogin.
 */
package com.ixrazo.logincenter.ui.activity

import android.view.View
import android.view.animation.LinearInterpolator
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.setTextStyleClick
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.VerifyButton
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.injection.component.DaggerVerificationCodeLoginComponent
import com.ixrazo.logincenter.injection.module.VerificationCodeLoginModule
import com.ixrazo.logincenter.presenter.VerificationCodeLoginPresenter
import com.ixrazo.logincenter.presenter.view.VerificationCodeLoginView
import com.ixrazo.logincenter.utils.LoginDialogShowUtils
import com.ixrazo.logincenter.widgets.VerifyEditText
import com.ixrazo.logincenter.widgets.dialog.LoginUnableUsePhoneDialogView
import com.zj.login.ThirdLoginCenter
import com.zj.login.ut.LoginResult
import com.zj.provider.service.login.users.UserBean
import com.zj.provider.service.login.users.setUserInfo
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.login_verification_code_login_activity_layout.*

/**
 * <p>描述：验证码登录页</p>
 */
@PageName("sms_check")
class VerificationCodeLoginActivity : BaseMvpActivity<VerificationCodeLoginPresenter>()
        , VerificationCodeLoginView
        , View.OnClickListener
        , SoftKeyBoardListener.OnSoftKeyBoardChangeListener
        , VerifyButton.OnVerifyBtnResetListener
        , VerifyEditText.inputCompleteListener
        , LoginUnableUsePhoneDialogView.CloseCurrentCaptchaListener {

    // Read from the "mJumpForm" extra in initView; it is 0 when the extra is absent.
    private var mJumpForm = 0

    /** 软键盘动画时间 */
    private val SOFT_KEYBOARD_ANIMATION_TIME = 140L
    /** 用户输入的手机号 */
    private var mPhoneNum = ""
    /** 地区类型 */
    private var mAreaCode = ""

    // Intent extra keys that the launching screen uses to pass the phone number and area code;
    // initView reads them back.
    companion object {
        const val USER_PHONE_NUM = "user_phone_num"
        const val AREA_CODE = "area_code"
    }

    // Taps on the code layout hide the keyboard and taps on the resend text call startTimer(true).
    // Keyboard changes drive keyBoardShow/keyBoardHide, a full code triggers inputComplete, and
    // the verify button's reset triggers reset.
    override fun setListener() {
        mGoPerformLoginText.setOnClickListener(this)
        mVerificationCodeLayout.setOnClickListener(this)
        SoftKeyBoardListener.setListener(this, this)
        mVerificationCodeInput.setInputCompleteListener(this)
        mLoginVerifyButton.setOnVerifyListener(this)
    }

    override fun initView() {
        setToolbar("", true)

        mJumpForm = intent.getIntExtra("mJumpForm", 0)
        // A missing extra becomes an empty string, so later formatting and presenter calls receive
        // "" rather than null.
        mPhoneNum = intent.getStringExtra(USER_PHONE_NUM) ?: ""
        mAreaCode = intent.getStringExtra(AREA_CODE) ?: ""

        setTipsOtherLoginTextStyle()
    }

    override fun initData() {
        // Fills the resource's two placeholders in order, area code first and phone number second.
        mUserPhoneNum.text = String.format(getString(R.string.Your_code_was_sent_to), mAreaCode, mPhoneNum)
        // false starts only the countdown: no sensor event is logged and smsVerify is not called.
        startTimer(false)
    }

    override fun setContent(): Any = R.layout.login_verification_code_login_activity_layout

    override fun hasToolbar() = true

    override fun injectComponent() {
        DaggerVerificationCodeLoginComponent.builder()
                .activityComponent(activityComponent)
                .verificationCodeLoginModule(VerificationCodeLoginModule())
                .build()
                .inject(this)
        // Must come after inject, because mPresenter is only set by the injection; it lets the
        // presenter's callbacks reach this activity.
        mPresenter.mView = this
    }

    /**
     * 跳转到主页
     */
    private fun goMain() {
        // Starts the main screen by class name first, then asks AppManager to finish all the
        // activities it tracks.
        startAct(this@VerificationCodeLoginActivity, "com.ixrazo.elvarix.rebuild.act.MainActivity2")
        AppManager.getInstance().finishAllActivity()
    }

    /**
     * 用Facebook登录
     */
    private fun loginWithFacebook() {
        ThirdLoginCenter.with(this).loginWithFacebook { it: LoginResult ->
            if (!it.isCanceled && it.isSuccess) {
                // Only a success that was not cancelled is forwarded; null data is sent as "".
                // Failures are ignored without a message.
                val jsonStr = it.data?.toString() ?: ""
                mPresenter.accountThirdPartyLogin("facebook", jsonStr)
            }
        }
    }

    /**
     * 用 Google 登录
     */
    private fun loginWithGoogle() {
        ThirdLoginCenter.with(this).loginWithGoogle { result: LoginResult ->
            if (result.isCanceled) {
                SensorUtils.addElementClickEvent("google_loginapi_fail", "errorCode" to result.case)
            } else {
                if (result.isSuccess) {
                    val jsonStr = result.data?.toString() ?: ""
                    mPresenter.accountThirdPartyLogin("google", jsonStr)
                } else {
                    SensorUtils.addElementClickEvent("google_loginapi_fail", "errorCode" to result.case)
                }
            }
        }
    }

    override fun onVerificationCodeError(code: Int, msg: String, isAsk: Boolean, phone: String) {
        // Only code 906 opens the dialog, with this activity as its close listener so clickOkBtn
        // runs from it; any other code changes nothing here.
        if (code == 906) {
            LoginDialogShowUtils.loginUnableUsePhoneDialogShow(this, this)
        }
    }

    override fun clickOkBtn() {
        // Closes this screen and asks AppManager to close the activity named
        // "LoginRegistrationPageActivity".
        finish()
        AppManager.getInstance().finishActivityByName("LoginRegistrationPageActivity")
    }

    override fun onVerificationCodeSuccessfully(code: String, isAsk: Boolean, phone: String) {
        ToastUtils.showAccountToast(this, code)
    }

    override fun onVerificationCodeSuccessfully(isAsk: Boolean, phone: String) {

    }

    /**
     * 设置其他登录项文字样式
     */
    private fun setTipsOtherLoginTextStyle() {
        // Makes the Facebook and Google words in the tip clickable. The callback receives the
        // clicked word, which is matched against the same string resources.
        mOtherLoginText.setTextStyleClick(getString(R.string.If_you_cannot_receive_SMS_message_please_use_Facebook_or_Google),
                mutableListOf(getString(R.string.Facebook), getString(R.string.Google))) {
            when (it) {
                getString(R.string.Facebook) -> {
                    loginWithFacebook()
                }
                getString(R.string.Google) -> {
                    loginWithGoogle()
                }
            }
        }
    }

    /**
     * 重新请求状态
     */
    private fun setRequestState(isAsking: Boolean) {
        // true hides the phone tip, the number and the resend layout and shows the in-progress
        // text; false does the reverse.
        mUserPhoneTips.setNotGone(!isAsking)
        mUserPhoneNum.setNotGone(!isAsking)
        mGoPerformLoginTextLayout.setNotGone(!isAsking)
        mUserStartAskingText.setNotGone(isAsking)
    }

    /**
     * 显示其他登录项
     */
    override fun showOtherLogin() {
        mOtherLoginText.setNotGone(true)
    }

    // content is the full code. The in-progress state stays until onAccountLoginError restores it
    // or the screen moves on.
    override fun inputComplete(et: VerifyEditText, content: String) {
        setRequestState(true)
        mPresenter.accountLogin(mPhoneNum, content, mAreaCode)
    }

    override fun inputNoComplete() {
        // 输入不完成时回调
    }

    // Shows the resend text again, hides the countdown layout and hides the other-login tip, which
    // showOtherLogin may reveal later.
    override fun reset() {
        showVerificationCode(false)
        mOtherLoginText.setNotGone(false)
    }

    override fun onAccountLoginError(verifyCode: String) {
        // Clears the rejected code and restores the normal state so the user can type it again.
        mVerificationCodeInput.clear()
        setRequestState(false)
    }

    override fun onAccountLoginErr(code: Int, msg: String) {

    }

    override fun onAccountRegisterOrLogin(user: UserBean) {
        setUserInfo(user)
        // isSignUp true means a first login. It opens profile completion with no extras and clears
        // the field for a return visit; otherwise it goes to the main screen.
        if (user.isSignUp) {
            // 该用户第一次登录，表示第一次注册
            startAct("com.ixrazo.logincenter.ui.activity.PerfectInformationActivity")
            mVerificationCodeInput.clear()
        } else if (!user.isSignUp) {
            // 已注册用户，直接跳转主页
            goMain()
        }
    }

    override fun onAccountLogin(user: UserBean, type: String) {
        setUserInfo(user)
        // Opens profile completion for a third-party sign-up; isShowUserInfo is true only when
        // type is "facebook".
        if (user.isSignUp) {
            // 该用户第一次登录，表示第一次注册
            startAct(this@VerificationCodeLoginActivity, "com.ixrazo.logincenter.ui.activity.PerfectInformationActivity",
                    "from_type" to ElvaRixConstant.JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN,
                    "isShowUserInfo" to (type == "facebook")
            )
        } else {
            // 已注册用户，直接跳转主页
            goMain()
        }
    }

    /**
     * 显示验证码
     */
    private fun showVerificationCode(boolean: Boolean) {
        // true hides the resend text and shows the countdown layout; false shows the resend text
        // again.
        mGoPerformLoginText.setNotGone(!boolean)
        mLoginVerifyButtonLayout.setNotGone(boolean)
    }

    /**
     * 开始计时
     */
    private fun startTimer(isAsking: Boolean) {
        // A resend logs "rep_sms_succ" with the phone number under the "errorCode" key, then asks
        // for a new SMS.
        if (isAsking) {
            SensorUtils.addElementClickEvent("rep_sms_succ", "errorCode" to mPhoneNum)
            mPresenter.smsVerify(mPhoneNum, mAreaCode, isAsking)
        }
        // The countdown starts right away, without waiting for the SMS request to return.
        mLoginVerifyButton.requestSendVerifyNumber()
        showVerificationCode(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mVerificationCodeLayout -> {
                KeyboardUtils.hideSoftInput(mVerificationCodeLayout, this)
            }
            R.id.mGoPerformLoginText -> {
                startTimer(true)
            }
        }
    }

    override fun keyBoardShow(height: Int) {
        // The resend layout rises by the full keyboard height, while the code field rises by a
        // fixed 50dp. Both move linearly over 140 ms.
        mGoPerformLoginTextLayout.animate()
                .translationY(-height.toFloat())
                .setInterpolator(LinearInterpolator())
                .setDuration(SOFT_KEYBOARD_ANIMATION_TIME)
                .start()

        mVerificationCodeInput.animate()
                .translationY(-SizeUtils.dp2px(this, 50f).toFloat())
                .setInterpolator(LinearInterpolator())
                .setDuration(SOFT_KEYBOARD_ANIMATION_TIME)
                .start()
    }

    override fun keyBoardHide() {
        // Returns both views to translation 0 with the same linear 140 ms animation.
        mGoPerformLoginTextLayout.animate()
                .translationY(0f)
                .setInterpolator(LinearInterpolator())
                .setDuration(SOFT_KEYBOARD_ANIMATION_TIME)
                .start()

        mVerificationCodeInput.animate()
                .translationY(0f)
                .setInterpolator(LinearInterpolator())
                .setDuration(SOFT_KEYBOARD_ANIMATION_TIME)
                .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the runnable held by the verify button so it does not run after the screen is
        // gone.
        mLoginVerifyButton.removeRunnable()
    }
}
