/*
 * Login home screen that offers phone sign-up, Google and Facebook sign-in, and answers the
 * presenter's callbacks. On start, initView asks the presenter whether phone login is allowed and
 * for the calling code, and sets up ThirdLoginCenter. A tap on sign-up goes through the
 * presenter's phone-registration check, which leads to the registration page. A Google or Facebook
 * tap gets a credential from ThirdLoginCenter and hands it to accountThirdPartyLogin, whose
 * outcome comes back through onAccountLogin or onAccountLoginErr. The Google credential is kept in
 * a field so that a confirmed CancelDialogView can ask the presenter to cancel that account.
 */
package com.ixrazo.logincenter.ui.activity

import android.content.Intent
import android.view.View
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.setTextStyleClick
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.common.LoginConstant
import com.ixrazo.logincenter.data.protocol.AppCheckPhoneRegistrationBean
import com.ixrazo.logincenter.data.protocol.CallingCodeInfo
import com.ixrazo.logincenter.injection.component.DaggerBootLogonComponent
import com.ixrazo.logincenter.injection.module.BootLogonModule
import com.ixrazo.logincenter.presenter.BootLogonPresenter
import com.ixrazo.logincenter.presenter.view.BootLogonView
import com.zj.login.OnThirdLoginListeners
import com.zj.login.ThirdLoginCenter
import com.zj.login.ut.LoginType
import com.zj.provider.service.login.users.UserBean
import com.zj.provider.service.login.users.setUserInfo
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.pop.CusPop
import kotlinx.android.synthetic.main.login_activity_boot_logon_layout.*

/**
 * 登录首页: 手机号注册、谷歌和 Facebook 登录
 */
@PageName("login_home")
class BootLogonActivity : BaseMvpActivity<BootLogonPresenter>(), BootLogonView ,
    View.OnClickListener, CancelDialogView.OnLogOutListener{

    // Holds the phone-login answer; canPhoneLogin uses phoneLogin to show or hide the sign-up
    // button.
    data class PhoneLoginInfo(var phoneLogin : Boolean = false , var showFbLogin : Boolean = false)


    override fun initData() {
    }

    override fun injectComponent() {
        // Builds the Dagger component from the base activityComponent and a new BootLogonModule,
        // and injects this activity, which fills mPresenter.
        DaggerBootLogonComponent.builder().activityComponent(activityComponent)
            .bootLogonModule(BootLogonModule())
            .build().inject(this)

        // The presenter sends results back through mView, so this has to be set before initView
        // calls the presenter.
        mPresenter.mView = this
    }

    override fun setContent() = R.layout.login_activity_boot_logon_layout

    override fun setListener() {
        mNewBootLogonSignFacebook.setOnClickListener(this)
        // The Facebook button gets a listener but starts hidden, so loginWithFacebook runs only if
        // the button is made visible again.
        mNewBootLogonSignFacebook?.visibility = View.GONE

        mNewBootLogonSignUpBtn.setOnClickListener(this)
        mNewBootLogonSignGoogle.setOnClickListener(this)
        setLoginServicesTextStyle()
    }


    override fun initView() {

        // canPhoneLogin and onCallingCodeInfo below are the view methods that apply these two
        // answers.
        mPresenter.phoneLogin()
        mPresenter.callingCode()

        // Sets up third-party login with this activity before the Google and Facebook buttons call
        // ThirdLoginCenter.with(this). Errors and log lines passed to these listeners are dropped.
        ThirdLoginCenter.init(this, object : OnThirdLoginListeners{
            override fun onError(e: Exception) {

            }

            override fun onLog(s: String) {

            }
        })

        // Opens the account-and-password screen; canPhoneLogin hides this link.
        mTvSignByAccountPwd.setOnClickListener {
            startActivity((Intent(this,LoginByAccountPwdActivity::class.java)))
        }


    }

    override fun onClick(v: View) {

        when (v.id) {

            R.id.mNewBootLogonSignUpBtn -> {
                // Sign-up does not open registration directly. Both the check result and its error
                // path end in goLoginRegistrationPageActivity.
                mPresenter.appCheckPhoneRegistration()
            }
            R.id.mNewBootLogonSignGoogle -> {
                loginWithGoogle()
            }

            R.id.mNewBootLogonSignFacebook -> {
                loginWithFacebook()
            }


        }
    }

    /**
     * Facebook 三方登录
     */
    private fun loginWithFacebook(){
        // On success, the result data (or "" if it is null) is sent with type "facebook". A
        // failure records "facebook_loginapi_fail" with the result case, and a cancel does
        // nothing.
        ThirdLoginCenter.with(this).loginWithFacebook { facebookLoginResult ->
            if (facebookLoginResult.isCanceled){
            }else{
                if (facebookLoginResult.isSuccess){
                    onThirdLogin("facebook", "${facebookLoginResult.data ?: ""}")
                }else{
                    //  统计代码生成点
                    SensorUtils.addElementClickEvent("facebook_loginapi_fail",
                        "resultCase" to facebookLoginResult.case)
                }
            }


        }
    }

    /**
     * 谷歌三方登录
     */
    private fun loginWithGoogle() {

        // Both a cancel and a failure record "google_loginapi_fail". A success first stores the
        // credential for delete() and then logs in with type "google".
        ThirdLoginCenter.with(this).loginWithGoogle { googleLoginResult ->
            if (googleLoginResult.isCanceled){
                //  统计代码生成点
                SensorUtils.addElementClickEvent("google_loginapi_fail",
                    "resultCase" to googleLoginResult.case)
            }else{
                if (googleLoginResult.isSuccess){
                    credential = "${googleLoginResult.data ?: ""}"
                    onThirdLogin("google", "${googleLoginResult.data ?: ""}")

                }else{
                    //  统计代码生成点
                    SensorUtils.addElementClickEvent("google_loginapi_fail",
                        "resultCase" to googleLoginResult.case)
                }
            }

        }
    }

    // Last successful Google credential; it stays "" until loginWithGoogle succeeds.
    private var credential: String=""

    // Called by CancelDialogView when Confirm is tapped. It asks the presenter to cancel the
    // "GOOGLE" account with the stored credential, and the outcome arrives in cancelAcRes.
    override fun delete() {
        mPresenter.cancelAc("GOOGLE", credential ?: "")
    }

    override fun cancelAcRes(succ: Boolean) {
        if (succ)
            ToastUtils.showAccountToast(this,"Success")
        else
            ToastUtils.showAccountToast(this,resources.getString(R.string.tt_sys_error))
    }

    private var phoneLogin : Boolean? = true
    override fun canPhoneLogin(info: PhoneLoginInfo) {
        if (!isFinishing || !isDestroyed)
        phoneLogin = info.phoneLogin

        // For example, phoneLogin = false hides the sign-up button, leaving only the third-party
        // buttons.
        if (info.phoneLogin) {
            mNewBootLogonSignUpBtn?.visibility = View.VISIBLE
        }else{
            mNewBootLogonSignUpBtn?.visibility = View.GONE
        }

        // The account-and-password link is hidden whatever the flag says.
        mTvSignByAccountPwd.visibility = View.GONE

    }

    /**
     * 第三方登录
     * @param type String
     * @param credential String
     */
    private fun onThirdLogin(type:String,credential: String) {
        // The type is "google" or "facebook"; onAccountLogin later compares it with "facebook".
        mPresenter.accountThirdPartyLogin(type,credential)
    }


    override fun onCallingCodeInfo(bean: CallingCodeInfo) {
        // Strips the plus sign, so "+62" becomes "62", and stores the result in both
        // LoginUtils.areacode and ElvaRixConstant.AREA_CODE. A null callingCode leaves both
        // unchanged.
        bean.callingCode?.replace(oldValue = "+", newValue = "", ignoreCase = false)?.also {
            LoginUtils.areacode = it
            ElvaRixConstant.AREA_CODE = LoginUtils.areacode
        }
    }

    private fun setLoginServicesTextStyle() {
        // Builds the terms text, a separator and the privacy text as one string. The two titles
        // become clickable, and the clicked title is compared against the same strings to choose
        // the web page.
        val contentText = getString(R.string.teams_of_services) + getString(R.string.Separator) +getString(R.string.privacy_policy)
        mGuideLoginServices.run {

            setTextStyleClick(contentText, mutableListOf(getString(R.string.teams_of_services)
                , getString(R.string.privacy_policy))) {
                when (it) {
                    getString(R.string.teams_of_services) -> {
                        startAct(
                            "com.ixrazo.webcenter.ui.activity.WebActivity",
                            Pair(JumpFieldConstant.WEBPATH, JumpFieldConstant.TERMS_PIRACY)
                        )

                    }
                    getString(R.string.privacy_policy) -> {

                        startAct(
                            "com.ixrazo.webcenter.ui.activity.WebActivity",
                            Pair(JumpFieldConstant.WEBPATH, JumpFieldConstant.PRIVACY_POLICY)
                        )
                    }
                }
            }
        }

    }

    /**
     * 第三方登录失败, 错误码 107 时弹出注销确认框
     */
    override fun onAccountLoginErr(code: Int, msg: String,type:String) {
        val googlePath = if("".equals(LoginType.GOOGLE.name,true))LoginType.GOOGLE.name else ""
        val facebookPath = if(googlePath.equals(LoginType.FACE_BOOK.name,true))LoginType.FACE_BOOK.name else ""
        // Only code 107 gets a reaction here: a cancel dialog with this activity as its listener,
        // so Confirm leads to delete().
        if(code==107){
            CancelDialogView(this@BootLogonActivity,this).show()
        }


    }

    /**
     * 第三方账户登录成功先更新数据
     */
    override fun onAccountLogin(user: UserBean,type:String,code:Int) {
        // 先缓存用户信息

        setUserInfo(user)
        // A new sign-up goes to PerfectInformationActivity, with isShowUserInfo true only for
        // Facebook, and other users go to MainActivity2. In both branches the target is started
        // before AppManager finishes all activities.
        if(user.isSignUp){
            startAct("com.ixrazo.logincenter.ui.activity.PerfectInformationActivity" ,
                Pair("from_type",ElvaRixConstant.JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN),Pair("isShowUserInfo",type=="facebook"))
            AppManager.getInstance().finishAllActivity()
        }else{

            startAct("com.ixrazo.elvarix.rebuild.act.MainActivity2")
            AppManager.getInstance().finishAllActivity()
        }



    }

    /**
     * 检查手机号是否注册的结果
     */
    override fun appCheckPhoneRegistrationResult(bean: AppCheckPhoneRegistrationBean) {
        goLoginRegistrationPageActivity(bean.enablePhoneRegistration,bean.enableCaptcha)
    }

    private fun goLoginRegistrationPageActivity(enablePhoneRegistration:Boolean,enableCaptcha:Boolean){
        // enablePhoneRegistration fills both TYPE_ENABLE_PHONE_REGISTRATION and
        // TYPE_PHONE_LOGIN_NOTICE.
        StartActivityUtils.internalStartActivity(this, LoginRegistrationPageActivity::class.java,
            Pair(LoginConstant.TYPE_ENABLE_PHONE_REGISTRATION,enablePhoneRegistration),
            Pair(LoginConstant.TYPE_ENABLE_CAPTCHA,enableCaptcha),
            Pair(LoginConstant.TYPE_PHONE_LOGIN_NOTICE,enablePhoneRegistration))

    }
    /**
     * 检查手机号是否注册请求异常
     */
    override fun appCheckPhoneRegistrationErrResult() {
        // If the registration check fails, the page opens with phone registration and captcha both
        // enabled.
        goLoginRegistrationPageActivity(true,true)
    }

    /**
     * 注册限制弹框
     */
    override fun onRegistrationLimitHint() {
        // Shows the limit popup over the content view with a dimmed background. A tap on the popup
        // itself or outside it dismisses it.
        CusPop.create(window.decorView.findViewById(android.R.id.content))
            .contentId(R.layout.login_registration_limit_pop)
            .dimColor("#70000000")
            .focusAble(true)
            .outsideTouchDismiss(true)
            .show { v, pop ->
            v.setOnClickListener {
                pop.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
