/*
 * Collects a phone number and calling code, asks the presenter to send an SMS verification code,
 * and then opens either the bind-phone page or the login verification page. The choice depends on
 * the "mJumpForm" intent extra. initView reads the intent flags and sets the prompt texts.
 * initData wires the send button, may raise the keyboard and resolves the area code. That code
 * lives both in mAreaCode and in the shared ElvaRixConstant.AREA_CODE; it is filled from the
 * presenter's onCallingCodeInfo or from the area picker's result. Presenter callbacks (success,
 * error, registration limit) decide the next screen or dialog, and the keyboard listener slides
 * the input block and button.
 */
package com.ixrazo.logincenter.ui.activity

import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.BIND_LOGIN_REQUEST_CODE
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.SELECT_AREA_CODE_FORM
import com.ixrazo.baselibrary.common.ElvaRixConstant.Companion.SELECT_AREA_CODE_FORM_LOGIN
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.loginEnable
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.common.LoginConstant.Companion.JUMP_FORM_PERSONAL_INFO_TYPE
import com.ixrazo.logincenter.common.LoginConstant.Companion.TYPE_ENABLE_CAPTCHA
import com.ixrazo.logincenter.common.LoginConstant.Companion.TYPE_ENABLE_PHONE_REGISTRATION
import com.ixrazo.logincenter.common.LoginConstant.Companion.TYPE_PHONE_LOGIN_NOTICE
import com.ixrazo.logincenter.data.protocol.CallingCodeInfo
import com.ixrazo.logincenter.injection.component.DaggerLoginRegistrationPageComponent
import com.ixrazo.logincenter.injection.module.LoginRegistrationPageModule
import com.ixrazo.logincenter.presenter.LoginRegistrationPagePresenter
import com.ixrazo.logincenter.presenter.view.LoginRegistrationPageView
import com.ixrazo.logincenter.utils.LoginDialogShowUtils
import com.ixrazo.logincenter.widgets.dialog.LoginUnableUsePhoneDialogView
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.pop.CusPop
import kotlinx.android.synthetic.main.login_registration_page_activity_layout.*

@PageName(value = "sms_login")
class LoginRegistrationPageActivity : BaseMvpActivity<LoginRegistrationPagePresenter>(), LoginRegistrationPageView, View.OnClickListener,
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener, LoginUnableUsePhoneDialogView.CloseCurrentCaptchaListener {

    // Read from the "mJumpForm" extra, default 0; equal to JUMP_FORM_PERSONAL_INFO_TYPE it selects
    // the bind flow: SMS type 3, the bind page, and no login statistics.
    private var mJumpForm: Int = 0
    // Duration in milliseconds of every translation animation in keyBoardShow and keyBoardHide.
    private val SOFT_KEYBOARD_ANIMATION_TIME = 140L
    // Starts empty, is copied to or from ElvaRixConstant.AREA_CODE, and is passed on as the
    // "area_code" extra to the next page.
    private var mAreaCode: String = ""

    // 是否启用人机验证
    private var mEnableCaptcha: Boolean = true

    // 为 true 时进入页面自动弹出键盘
    private var mLoginPhoneNotice: Boolean? = true
    // Assigning mView after injection lets the presenter deliver its results to this activity's
    // LoginRegistrationPageView callbacks.
    override fun injectComponent() {
        DaggerLoginRegistrationPageComponent.builder().activityComponent(activityComponent)
            .loginRegistrationPageModule(LoginRegistrationPageModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun setContent(): Any = R.layout.login_registration_page_activity_layout

    // The four views feed onClick, and SoftKeyBoardListener drives keyBoardShow and keyBoardHide.
    override fun setListener() {
        mLoginRegistrationPageHeadBack.setOnClickListener(this)

        mLoginRegistrationLayout.setOnClickListener(this)

        mGoVerificationCodePage.setOnClickListener(this)

        mSelectAreaCodeClickLayout.setOnClickListener(this)

        SoftKeyBoardListener.setListener(this, this)
    }

    override fun initData() {
        // isBtnEnable is handed over as the condition for the send button against the phone field.
        mGoVerificationCodePage.loginEnable(mRegisterPhoneNumber) { isBtnEnable() }
        // The flag is nullable, so it is compared with true. It holds the intent value only if
        // initView has already run; otherwise the default true applies.
        if (mLoginPhoneNotice == true) {
            KeyboardUtils.showSoftInput(mRegisterPhoneNumber, this)
        }
        setAreaCode()
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mLoginRegistrationPageHeadLayout)
        // Missing extras fall back to 0 for the jump source and to true for captcha, keyboard
        // notice and phone registration.
        mJumpForm = intent.getIntExtra("mJumpForm", 0)
        mEnableCaptcha = intent.getBooleanExtra(TYPE_ENABLE_CAPTCHA, true)
        mLoginPhoneNotice = intent.getBooleanExtra(TYPE_PHONE_LOGIN_NOTICE, true)
        // Used only in the non-bind branch below, to choose the prompt and notice texts.
        var mEnablePhoneRegistration = intent.getBooleanExtra(TYPE_ENABLE_PHONE_REGISTRATION, true)
        mLoginPhoneNotice?.let {
        }
        // The bind flow shows the extra content block and hides the notice line; the login flow
        // does the opposite and lets canRegisterText pick the wording.
        if (mJumpForm == JUMP_FORM_PERSONAL_INFO_TYPE) {
            mEnterPhoneNumberTips.text = getString(R.string.Enter_your_phone_number)
            mEnterPhoneNumberContent.setNotGone(true)
            mEnterPhoneNumberErrorInfoText.setNotGone(false)
        } else {
            mEnterPhoneNumberErrorInfoText.setNotGone(true)
            mEnterPhoneNumberContent.setNotGone(false)
            canRegisterText(mEnablePhoneRegistration)
        }
    }

    // With registration enabled, a grey fee notice is shown. Otherwise the login-only prompt is
    // set and the notice turns red, but it is then set to GONE, so only the prompt changes
    // visibly.
    private fun canRegisterText(enablePhoneRegistration: Boolean) {
        if (enablePhoneRegistration) {
            mEnterPhoneNumberTips.text = getString(R.string.Enter_your_phone_number_to_login_or_register)
            mEnterPhoneNumberErrorInfoText.text = getString(R.string.If_you_sign_up_with_SMS_SMS_fees_may_apply)
            mEnterPhoneNumberErrorInfoText.setTextColor(ContextCompat.getColor(this, R.color.color_cdced1))
        } else {
            mEnterPhoneNumberTips.text = getString(R.string.Enter_your_phone_number_to_login)
            mEnterPhoneNumberErrorInfoText.text =
                getString(R.string.Mobile_registration_is_no_longer_available_please_choose_another_method)
            mEnterPhoneNumberErrorInfoText.setTextColor(ContextCompat.getColor(this, R.color.color_ff5e5e))
            mEnterPhoneNumberErrorInfoText.setVisibility(View.GONE)
        }
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCode() {
        // Sends the visible area code, the trimmed raw phone text, and the type: 3 for the bind
        // flow, 4 for login. The reply comes back through the onVerificationCode callbacks.
        mPresenter.smsVerify(
            mSelectAreaCodeText.text?.trim().toString(),
            mRegisterPhoneNumber.rawText?.trim().toString(),
            if (mJumpForm == JUMP_FORM_PERSONAL_INFO_TYPE) {
                3
            } else {
                4
            }
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLoginRegistrationPageHeadBack -> {
                finish()
            }
            // The statistics event fires on every tap, before the request and whatever its result.
            R.id.mGoVerificationCodePage -> {
                // 打点
                NewVersionStatisticsUtils.login_verification_success()
                getVerificationCode()
            }
            // Tapping the page background closes the keyboard.
            R.id.mLoginRegistrationLayout -> {
                KeyboardUtils.hideSoftInput(mLoginRegistrationLayout, this)
            }
            R.id.mSelectAreaCodeClickLayout -> {
                // The picker's answer comes back in onActivityResult under
                // BIND_LOGIN_REQUEST_CODE.
                StartActivityUtils.internalStartActivityForResult(
                    this,
                    SelectAreaCodeActivity::class.java,
                    BIND_LOGIN_REQUEST_CODE,
                    Pair(SELECT_AREA_CODE_FORM, SELECT_AREA_CODE_FORM_LOGIN)
                )
            }
        }
    }

    // True once the trimmed raw phone text has at least one character; for example "  " trims to
    // "" and keeps the button off.
    private fun isBtnEnable(): Boolean {
        return mRegisterPhoneNumber.rawText?.trim().toString().length > 0
    }

    // The button rises by the keyboard height, and the phone block rises by a fifth of the screen
    // height. On a 2000 px screen, for example, that is -400 px.
    override fun keyBoardShow(height: Int) {
        mGoVerificationCodePage!!.animate().translationY(-height.toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(SOFT_KEYBOARD_ANIMATION_TIME).start()
        mEnterPhoneNumberLayout!!.animate().translationY((-(SizeUtils.getScreenHeight(this) * 0.2)).toFloat())
            .setInterpolator(LinearInterpolator())
            .setDuration(SOFT_KEYBOARD_ANIMATION_TIME).start()

    }

    // Both views go back to translation 0 with the same linear timing used when the keyboard
    // shows.
    override fun keyBoardHide() {
        mGoVerificationCodePage!!.animate().translationY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(SOFT_KEYBOARD_ANIMATION_TIME).start()
        mEnterPhoneNumberLayout!!.animate().translationY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(SOFT_KEYBOARD_ANIMATION_TIME).start()

    }

    /**
     * 人机验证加载打点
     */
    private fun loadSmsOrcVerificationUrl() {
        // 打点
        NewVersionStatisticsUtils.login_verification_load()
    }

    // This overload also receives a code and shows it in a toast before navigating; login
    // statistics are skipped in the bind flow.
    override fun onVerificationCodeSuccessfully(code: String, phone: String) {
        if (mJumpForm != JUMP_FORM_PERSONAL_INFO_TYPE) {
            // 打点
            NewVersionStatisticsUtils.login_sendmessage_success()
            NewVersionStatisticsUtils.login_recievecode_success()
            SensorUtils.addElementClickEvent(
                "first_sms_succ",
                "",
                "",
                "",
                "",
                "",
                phone,
                ""
            )
        }
        ToastUtils.showAccountToast(this, code)
        toVerificationCodePage(phone)
    }

    // Same as the overload above, but without a code to show.
    override fun onVerificationCodeSuccessfully(phone: String) {
        if (mJumpForm != JUMP_FORM_PERSONAL_INFO_TYPE) {
            // 打点
            NewVersionStatisticsUtils.login_sendmessage_success()
            NewVersionStatisticsUtils.login_recievecode_success()
            SensorUtils.addElementClickEvent(
                "first_sms_succ",
                "",
                "",
                "",
                "",
                "",
                phone,
                ""
            )
        }
        toVerificationCodePage(phone)
    }

    // The failure event is always sent; the login statistic only outside the bind flow. Only code
    // 906 triggers UI here: the dialog whose OK button calls clickOkBtn. Other codes leave the
    // page as it is.
    override fun onVerificationCodeError(code: Int, msg: String, phone: String) {
        SensorUtils.addElementClickEvent(
            "first_sms_fail",
            "",
            "",
            "",
            "",
            "",
            phone,
            ""
        )
        if (mJumpForm != JUMP_FORM_PERSONAL_INFO_TYPE) {
            // 打点
            NewVersionStatisticsUtils.login_sendmessage_fail()
        }
        if (code == 906) {
            //当前地区不能使用手机号登录
            LoginDialogShowUtils.loginUnableUsePhoneDialogShow(this, this)
        }
    }

    // Opens a dimmed, focusable popup over the content view that closes on a tap of its own
    // content or outside it.
    override fun onRegistrationLimitHint() {
        CusPop.create(window.decorView.findViewById(android.R.id.content))
            .contentId(R.layout.login_registration_limit_pop)
            .dimColor("#70000000")
            .focusAble(true)
            .outsideTouchDismiss(true)
            .show { contentView, pop ->
                contentView.setOnClickListener {
                    pop.dismiss()
                }
            }
    }

    // When the shared code is null or empty, the presenter is asked for one and onCallingCodeInfo
    // fills it in later; otherwise the stored code is shown directly.
    private fun setAreaCode() {
        if (ElvaRixConstant.AREA_CODE.isNullOrEmpty()) {
            mAreaCode = ElvaRixConstant.AREA_CODE
            mPresenter.callingCode()
        } else {
            mAreaCode = ElvaRixConstant.AREA_CODE
            mSelectAreaCodeText.text = mAreaCode
        }
    }

    // Both destinations get the same phone and area code extras; only the target activity depends
    // on mJumpForm.
    private fun toVerificationCodePage(phone: String) {
        if (mJumpForm == JUMP_FORM_PERSONAL_INFO_TYPE) {
            StartActivityUtils.internalStartActivity(
                this,
                VerificationCodeBindPhoneActivity::class.java,
                Pair("user_phone_num", phone),
                Pair("area_code", mAreaCode)
            )
        } else {
            StartActivityUtils.internalStartActivity(
                this,
                VerificationCodeLoginActivity::class.java,
                Pair("user_phone_num", phone),
                Pair("area_code", mAreaCode)
            )
        }
    }

    //当前地区不能使用手机号登录Dialog 确定按钮
    override fun clickOkBtn() {
        finish()
    }

    // AREA_CODE is the key used to read the picked code from the area picker's result Intent.
    companion object {
        val AREA_CODE = "area_code"
    }

    // Only the area-picker request is handled, and resultCode is not checked, so any returned
    // Intent updates the code. A missing extra stores "" in mAreaCode and the shared constant.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BIND_LOGIN_REQUEST_CODE) {
            if (data != null) {
                mAreaCode = data.getStringExtra(AREA_CODE) ?: ""
                ElvaRixConstant.AREA_CODE = mAreaCode
                mSelectAreaCodeText.text = data.getStringExtra(AREA_CODE)
            }
        }
    }

    // Every "+" is stripped, so "+86" becomes "86". The result goes to LoginUtils.areacode,
    // mAreaCode, the shared constant and the label. A null callingCode changes nothing.
    override fun onCallingCodeInfo(bean: CallingCodeInfo) {
        bean.callingCode?.run {
            LoginUtils.areacode = if (this.contains("+")) {
                this.replace("+", "")
            } else {
                this
            }
            mAreaCode = LoginUtils.areacode
            ElvaRixConstant.AREA_CODE = mAreaCode
            mSelectAreaCodeText.text = mAreaCode
        }

    }

    // Only delegates to the base class; no pause handling of its own.
    override fun onPause() {
        super.onPause()
    }
}
