/*
 * Shows and edits the signed-in user's profile, reading each displayed value from the LoginUtils
 * fields and writing confirmed changes back to them. Taps open dialogs, a date picker, a photo
 * picker or other screens, and each edit is sent to the presenter as a type code plus a string
 * through sumbitUserInfo. The presenter's callbacks (onUserSettingResult, onHeadPicTokenResult,
 * onloadHeadPicResult, onAccountThirdPartyVerify) update LoginUtils and then call the matching
 * set* method to redraw one row. A new avatar goes through three steps in order: picking an image
 * stores its path, a token request follows, and the multipart upload is built when the token
 * arrives. Google and Facebook binding use ThirdLoginCenter first, and the server then verifies
 * the returned data.
 */
package com.ixrazo.usercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.net.NetConsts
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.removeLineBreaksString
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MailAddressUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.baselibrary.widgets.dialog.UserSettingPayPalDialogView
import com.ixrazo.provider.data.protocol.PayPalBean
import com.ixrazo.provider.utils.TimePickerUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.AccountThirdPartyVerifyBean
import com.ixrazo.usercenter.injection.component.DaggerPersonalInfoComponent
import com.ixrazo.usercenter.injection.module.PersonalInfoModule
import com.ixrazo.usercenter.presenter.PersonalInfoPresenter
import com.ixrazo.usercenter.presenter.view.PersonalInfoInterfaceView
import com.ixrazo.usercenter.presenter.view.PersonalInfoView
import com.ixrazo.usercenter.utils.PhoneNumberInterceptionUtils
import com.ixrazo.usercenter.utils.UserSetDialogShowUtils
import com.ixrazo.usercenter.widgets.dialog.GenderSelectDialogFragment
import com.ixrazo.usercenter.widgets.dialog.InputSignatureDialog
import com.ixrazo.usercenter.widgets.dialog.PhotoSelectPop
import com.ixrazo.usercenter.widgets.dialog.UserSettingDialogView
import com.zj.login.OnThirdLoginListeners
import com.zj.login.ThirdLoginCenter
import com.zj.login.ut.LoginType
import com.zj.provider.base.AppConstantsManager
import com.zj.provider.common.utils.FileUtils
import com.zj.provider.proctol.PeiUrlInfo
import com.zj.provider.service.user_level.api.WithdrawWayApi
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.user_activity_personal_info.*

import java.io.File
import java.util.Date

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 个人信息
 */
@PageName("my_info")
class PersonalInfoActivity : BaseMvpActivity<PersonalInfoPresenter>()
    , PersonalInfoView, PersonalInfoInterfaceView
    , View.OnClickListener, UserSettingDialogView.UserSettingModifyListener, OnTimeSelectListener
    , GenderSelectDialogFragment.OnSelectGenderListener, InputSignatureDialog.OnChangeBioListener
    ,UserSettingPayPalDialogView.UserSettingPayPalListener{

    // Set only from the "need_exit" intent extra in initData; when true, each successful Google or
    // Facebook bind ends in a logout through bindExit.
    private var mNeedExit = false
    /**
     * Bind退出
     */
    private fun bindExit() {
        // Does nothing unless the screen was opened with need_exit true; it then calls the
        // presenter's gameLogout before AppConstantsManager.loginOut.
        if (mNeedExit) {
            mPresenter.gameLogout()
            AppConstantsManager.loginOut()
        }
    }

    /**
     * 登录facebook
     */
    private fun loginWithFacebook() {
        // The result of the Facebook login is not stored here: on success its data, or "" when it
        // is null, goes to the presenter with type "facebook", and the bind result returns through
        // onAccountThirdPartyVerify or onAccountThirdPartyVerifyError.
        ThirdLoginCenter.with(this)
                .loginWithFacebook { d ->
                    if (d.isCanceled) {
                        //用户取消登录
                        NewVersionStatisticsUtils.me_personal_fb_cancel()
                        // A cancelled Facebook login shows the same timeout toast as a failed one,
                        // while a cancelled Google login shows nothing.
                        ToastUtils.showAccountToast(this, getString(R.string.Unknow_error_detected_request_timed_out))
                    } else if (d.isSuccess) {
                        //登录成功
                        NewVersionStatisticsUtils.me_personal_fb_success()
                        mPresenter.accountThirdPartyVerify("facebook", d.data?.toString()?:"")

                    } else {
                        //登录失败
                        NewVersionStatisticsUtils.me_personal_fb_fail()
                        ToastUtils.showAccountToast(this, getString(R.string.Unknow_error_detected_request_timed_out))
                    }
                }
    }

    /**
     * 登录google
     */
    private fun loginWithGoogle() {
        // Same flow as loginWithFacebook, but the type sent is "google", and cancelling neither
        // logs a statistic nor shows a toast.
        ThirdLoginCenter.with(this).loginWithGoogle { d ->
            if (d.isCanceled) {
                //用户取消登录
            } else if (d.isSuccess) {
                //登录成功
                NewVersionStatisticsUtils.me_personal_google_success()
                // The "google" type string matches LoginType.GOOGLE.name in
                // onAccountThirdPartyVerify because that check ignores case.
                mPresenter.accountThirdPartyVerify("google", d.data?.toString()?:"")
            } else {
                NewVersionStatisticsUtils.me_personal_google_fail()
                ToastUtils.showAccountToast(this, getString(R.string.Unknow_error_detected_request_timed_out))
            }
        }
    }

    private fun setLocation() {
        // The stored country code is shown as-is, with no empty-value placeholder, unlike the
        // other rows.
        mUserPersonalCountryContent.text = LoginUtils.countryCode2
    }


    /**
     * 设置用户数据
     */
    private fun setUserDate() {
        //设置用户昵称
        setNickName()
        //设置个性签名
        setSignature()
        //设置生日
        setBirthday()
        //设置性别
        setGender()
        //设置email
        setEmail()
        //设置地址
        setAddress()
        //设置paypal账号
        setPaypalEmail()
        //设置头像
        setUserHeadPic()
        //设置国家
        setLocation()
        //设置手机号
        setPhone()
        //设置Facebook登录
        setFaceBook()
        //设置Google登录
        setGoogle()
    }

    /**
     * 提交数据到服务器
     */
    private fun sumbitUserInfo(utype: Int, update_content: String) {
        // Every profile update carries the current userId, token and the fixed
        // ElvaRixConstant.AREA_CODE.
        LoginUtils.apply {
            // Only the request is sent here; the LoginUtils fields and the screen change later, in
            // onUserSettingResult.
            mPresenter.setUsetInfo(userId, token, utype, update_content, ElvaRixConstant.AREA_CODE)
        }
    }

    /**
     * 时间选择器
     */
    private var pvTime: TimePickerView? = null
    /**
     * 性别选择dialog
     */
    private val mGenderSelectDialogFragment: GenderSelectDialogFragment by lazy {
        // Created on first access, which is the listener registration in setListener, so it exists
        // before any gender tap.
        GenderSelectDialogFragment()
    }
    /**
     * 签名修改dialog
     */
    private val mInputSignatureDialog: InputSignatureDialog by lazy {
        // Lazy like the gender dialog; setListener also touches it first and attaches the bio
        // listener.
        InputSignatureDialog(this, R.style.EditText_DialogStyle)
    }

    // Both placeholders stay "" until initView loads them from string resources, so any set* call
    // made before that shows blank text for unbound or empty rows.
    private var DEF_TEXT_UNBOUND = ""
    private var DEF_TEXT_EMPTY = ""

    // The bio is sent as typed; line breaks are removed only when the result is stored in
    // onUserSettingResult and again when it is displayed.
    override fun changeBioContent(text: String) {
        sumbitUserInfo(UserCenterConstant.TYPE_INTRODUCTION, text)
    }

    override fun initData() {
        // Without the extra, mNeedExit keeps its false default, so binding a social account never
        // logs the user out.
        if(intent.hasExtra("need_exit")){
            mNeedExit = intent.getBooleanExtra("need_exit",false)
        }
        /**
         * 设置数据
         */
        setUserDate()
    }

    override fun initView() {
        setToolbar(getString(R.string.Personal_Information), true)
        // These two strings are the placeholders that every set* method falls back to, so they
        // must be loaded before rows are drawn.
        DEF_TEXT_UNBOUND = getString(R.string.Unbound)
        DEF_TEXT_EMPTY = getString(R.string.Empty)
        //初始化时间选择器
        pvTime = TimePickerUtils.initTimePicker(this, this)

        // Registered once here, before any bind tap can call loginWithFacebook or loginWithGoogle;
        // the listener discards both log messages and errors.
        ThirdLoginCenter.init(this, object : OnThirdLoginListeners {
            override fun onLog(msg: String) {
            }

            override fun onError(e: Exception) {
            }
        })
    }

    override fun injectComponent() {
        DaggerPersonalInfoComponent.builder()
                .activityComponent(activityComponent)
                .personalInfoModule(PersonalInfoModule())
                .build().inject(this)
        // The presenter reports back through this reference, so it has to be set right after
        // injection, before any presenter call.
        mPresenter.mView = this
    }

    override fun onAccountThirdPartyVerify(bean: AccountThirdPartyVerifyBean, type: String) {
        // The two checks are separate ifs, so each is tested for every type; the one that matches
        // sets that provider's verified flag to 1, stores the account name, redraws its row and
        // runs bindExit.
        if (type.equals(LoginType.GOOGLE.name,true)){
           NewVersionStatisticsUtils.me_personal_google_bind_success()
           LoginUtils.apply {
               // The value 1 is what setGoogle draws as bound, and it also stops onClick from
               // starting another Google login, which runs only when the flag is 0.
               googleIsVerified = 1
               googleEmail = bean.accountName
           }
           setGoogle()

           bindExit()
       }

        // Also accepts the literal "facebook" that loginWithFacebook sends, besides
        // LoginType.FACE_BOOK.name compared ignoring case.
        if (type.equals(LoginType.FACE_BOOK.name,true) || type.equals("facebook",true)){
            NewVersionStatisticsUtils.me_personal_fb_bind_success()
            LoginUtils.apply {
                facebookIsVerified = 1
                facebookName = bean.accountName
            }
            setFaceBook()
            bindExit()
        }


        // The success toast is shown for any type, including one that matched neither branch
        // above.
        ToastUtils.showAccountToast(this, getString(R.string.Success_))
    }

    // Failure only logs a statistic per provider; no toast or row change follows.
    override fun onAccountThirdPartyVerifyError(type: String) {
        if (type.equals(LoginType.GOOGLE.name,true)){
            NewVersionStatisticsUtils.me_personal_google_bind_fail()
        }

        if (type.equals(LoginType.FACE_BOOK.name,true)){
            NewVersionStatisticsUtils.me_personal_fb_bind_fail()
        }
    }

    // Holds the compressed path of the image picked last; onHeadPicTokenResult reads it when the
    // upload token arrives.
    private var mPortrait = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择照片回调
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only a successful result that carries data is handled, and only for the picture
            // selector's request code.
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // Each selected item overwrites mPortrait and asks the presenter for a fresh
                    // upload token.
                    selectList.forEach {
                        mPortrait = it.compressPath
                        mPresenter.getHeadPicToken()
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mPersonalInfoHeadLayout -> {
                supportFragmentManager.let {
                    // The photo popup opens only inside the storage-permission helper's callback.
                    applicationStorageAuthority(this) {
                        PhotoSelectPop.show(v)
                    }
                }
            }
            R.id.mPersonalInfoNickname -> {
                // The dialog reports to userSettingModifyEvent with TYPE_USERNAME, which turns the
                // entry into a server update.
                UserSetDialogShowUtils.showSettingDialog(this,
                        getString(R.string.Please_enter_your_new_name_on_ElvaRix),
                        getString(R.string.Edit_Name),
                        UserCenterConstant.TYPE_USERNAME, this)
            }
            R.id.mUserPersonalInfoBio -> {
                mInputSignatureDialog.show()
            }
            R.id.mPersonalInfoBirthday -> {
                // The chosen date arrives in onTimeSelect.
                pvTime?.show(v)
            }
            R.id.mPersonalInfoGender -> {
                val fragmentManager = supportFragmentManager
                //已添加时先移除，避免重复添加
                if (mGenderSelectDialogFragment.isAdded) {
                    fragmentManager.beginTransaction().remove(mGenderSelectDialogFragment).commit()
                }
                // Shown through the same storage-permission wrapper as the photo popup.
                applicationStorageAuthority(this){
                    mGenderSelectDialogFragment.show(this.supportFragmentManager, "GenderSelectDialogFragment")
                }
            }
            R.id.mPersonalInfoPhoneLayout -> {
                /**
                 * 修改手机号入口
                 */
             if (LoginUtils.phone.isNullOrEmpty()){
                 startAct(this,"com.ixrazo.logincenter.ui.activity.LoginRegistrationPageActivity",
                     "mJumpForm" to UserCenterConstant.JUMP_FORM_PERSONAL_INFO_TYPE,
                     "enable_phone_registration" to true
                 )
             }else{
                 StartActivityUtils.internalStartActivity(this, PhoneNumberBoundActivity::class.java, arrayOf())
             }
            }
            R.id.mPersonalInfoFaceBookLayout -> {
                /**
                 * facebook绑定入口
                 */
                if (LoginUtils.facebookIsVerified == 0)  loginWithFacebook()
            }
            R.id.mPersonalInfoGoogleLayout -> {
                /**
                 * Google绑定入口
                 */
                if (LoginUtils.googleIsVerified == 0) loginWithGoogle()
            }
            R.id.mPersonalInfoEmail -> {
                // Reuses the settings dialog with TYPE_EMAIL; the new email is saved only in
                // onUserSettingResult.
                UserSetDialogShowUtils.showSettingDialog(this,
                        getString(R.string.Add_your_email_address_to_receive_the_verification_code),
                        getString(R.string.Edit_email),
                        UserCenterConstant.TYPE_EMAIL, this)
            }
            R.id.mPersonalInfoAddress -> {
                // Address edits happen on another screen; onResume then redraws the rows from
                // LoginUtils.
                StartActivityUtils.internalStartActivity(this, UserAddressActivity::class.java, arrayOf())
            }
            R.id.mPersonalInfoPayPalEmail -> {
                // A tap does something only while no PayPal email is stored; setPaypalEmail also
                // disables the row once one exists.
                if (LoginUtils.payPalEmail.isEmpty()){
                    //使用paypal web登录
                    ViewLoading.show(this)
                    // The loading view is dismissed in the callback before success is checked, so
                    // it closes on both outcomes.
                    WithdrawWayApi.paypalUrl(LoginUtils.userId){ success, data, _ ->

                        ViewLoading.dismiss(this)
                        if (success){
                            // The response body is parsed as a JSON object, and its "data" member
                            // is mapped to PeiUrlInfo, whose redirectUrl becomes the web page path
                            // with FROMTYPE 0.
                            val result = JsonParser().parse(data).asJsonObject
                            val info = Gson().fromJson(result.get("data"), PeiUrlInfo::class.java)
                            startAct(this,"com.zj.rebuild.paypal.PayPalWebActivity",
                                    JumpFieldConstant.WEBPATH to info?.redirectUrl,
                                    JumpFieldConstant.FROMTYPE to 0)
                        }else{
                            ToastUtils.showToast(this,"operation failed")
                        }
                    }
                }
            }
        }
    }

    override fun onHeadPicTokenResult(token: String) {
        // The upload uses mPortrait, so it must have been set in onActivityResult before the token
        // was requested.
        val mFilePath = FileUtils.getFilePath(this, mPortrait)
        // Removes any double quotes from the token; for example, "abc" wrapped in quotes becomes
        // abc.
        val token3 = if (token.contains("\"")) token.replace("\"", "") else token
        val type = NetConsts.FORM_DATA
        val uptoken = token3.toRequestBody(type)
        // The file suffix goes as its own form-data body next to the token; all three parts use
        // NetConsts.FORM_DATA as their media type.
        val suffix = StringUtils.getFileSuffix(mFilePath).toRequestBody(type)
        val mRequestBody = File(mFilePath).asRequestBody(type)
        // The file part uses "headpic" both as the form field name and as the filename.
        val mMultipartBody = MultipartBody.Part.createFormData("headpic", "headpic", mRequestBody)

        // The presenter reports the stored picture path through onloadHeadPicResult.
        mPresenter.uploadHeadPic(uptoken, suffix, mMultipartBody)
    }

    override fun onResume() {
        super.onResume()
        /**
         * 设置数据
         */
        setUserDate()
    }

    override fun onTimeSelect(date: Date, v: View) {
        var time = date.time
        // The picked date's milliseconds become whole seconds as text, for example 1500000 ms
        // becomes "1500"; onUserSettingResult multiplies by 1000 to store milliseconds again.
        sumbitUserInfo(UserCenterConstant.TYPE_BIRTHDAY, (time / 1000).toString())
    }

    override fun onUserSettingResult(result: String, utype: Int, update_content: String) {
        // Each branch stores the returned content in the matching LoginUtils field and redraws
        // that row; empty content keeps the old value, except for the introduction, which is
        // stored even when empty.
        if (utype == UserCenterConstant.TYPE_USERNAME) {
            LoginUtils.nickname = if (update_content.isEmpty()) LoginUtils.nickname else update_content
            setNickName()
        } else if (utype == UserCenterConstant.TYPE_BIRTHDAY) {
            // The reverse of onTimeSelect: "1500" is stored as 1500000.
            LoginUtils.birthday = if (update_content.isNotEmpty()) update_content.toLong() * 1000 else LoginUtils.birthday
            setBirthday()
        } else if (utype == UserCenterConstant.TYPE_GENDER) {
            LoginUtils.gender = if (update_content.isNotEmpty()) update_content.toInt() else LoginUtils.gender
            setGender()
        } else if (utype == UserCenterConstant.TYPE_PAYPAL) {
            // The content here is the JSON built in userPayPal; only its email is kept.
            LoginUtils.payPalEmail = if (update_content.isNotEmpty()) Gson().fromJson(update_content, PayPalBean::class.java).email else LoginUtils.payPalEmail
            setPaypalEmail()
        } else if (utype == UserCenterConstant.TYPE_EMAIL) {
            LoginUtils.email = if (update_content.isEmpty()) LoginUtils.email else update_content
            setEmail()
        } else if (utype == UserCenterConstant.TYPE_PHONE) {
            LoginUtils.phone = if (update_content.isEmpty()) LoginUtils.phone else update_content
            setPhone()
        } else if (utype == UserCenterConstant.TYPE_INTRODUCTION) {
            // Line breaks are stripped before storing, so the saved bio is a single line.
            LoginUtils.introduction = removeLineBreaksString(update_content)
            setSignature()
        } else if (utype == UserCenterConstant.TYPE_LOCATION) {

        }
        // The result text is shown as a toast for every type, even one that matches no branch.
        ToastUtils.showAccountToast(this, result)
    }

    /**
     * 设置头像
     */
    override fun onloadHeadPicResult(path: String) {
        // The local headpic and avatar are updated before the profile-update request is sent, so
        // the new picture shows whatever that request returns.
        LoginUtils.apply {
            // Quotes are stripped for the stored and displayed headpic, and the update request is
            // sent the same cleaned path.
            headpic = path.replace("\"", "")
            setUserHeadPic()
            mPresenter.setUsetInfo(userId, token, UserCenterConstant.TYPE_HEAD_PORTRAIT, headpic, ElvaRixConstant.AREA_CODE)
        }
    }

    override fun selectGenderType(type: Int) {
        sumbitUserInfo(UserCenterConstant.TYPE_GENDER, type.toString())
    }

    override fun setAddress() {
        // When MailAddressUtils reports an address is still needed, the row shows the empty
        // placeholder with its image on; otherwise it shows the "check more" text.
        if (MailAddressUtils.isNeedAddress()) {
            mPersonalInfoAddress.setPersonalInfoBackImage(true)
            mPersonalInfoAddress.setPersonalInfoContent(DEF_TEXT_EMPTY)
        } else {
            mPersonalInfoAddress.setPersonalInfoBackImage(false)
            mPersonalInfoAddress.setPersonalInfoContent(getString(R.string.check_more))
        }
    }

    override fun setBirthday() {
        LoginUtils.apply {
            // A birthday of 0 means unset; any other value is milliseconds formatted as
            // year-month-day.
            if (birthday == 0L) {
                mPersonalInfoBirthday.setPersonalInfoBackImage(true)
                mPersonalInfoBirthday.setPersonalInfoContent(DEF_TEXT_EMPTY)
            } else {
                mPersonalInfoBirthday.setPersonalInfoBackImage(false)
                mPersonalInfoBirthday.setPersonalInfoContent(TimeFormatUtils.DateUserToStringYMD(birthday))
            }

        }
    }

    // Returns the layout resource id; the synthetic view properties used in this class come from
    // this layout.
    override fun setContent(): Any {
        return R.layout.user_activity_personal_info
    }

    override fun setEmail() {
        LoginUtils.apply {
            // The email row shows the placeholder for null or empty and the address otherwise.
            if (email.isNullOrEmpty()) {
                mPersonalInfoEmail.setPersonalInfoBackImage(true)
                mPersonalInfoEmail.setPersonalInfoContent(DEF_TEXT_EMPTY)
            } else {
                mPersonalInfoEmail.setPersonalInfoBackImage(false)
                mPersonalInfoEmail.setPersonalInfoContent(email)
            }
        }
    }

    /**
     * 设置FaceBook显示样式
     */
    override fun setFaceBook() {
        LoginUtils.apply {
            // Only a flag of exactly 1 draws the bound style with the account name; any other
            // value draws the unbound placeholder in the accent color.
            if (facebookIsVerified == 1) {
                mPersonalInfoFaceBookBackImage.setNotGone(false)
                mPersonalInfoFaceBookImage.setImageResource(R.mipmap.ic_user_info_setting_phone)
                mPersonalInfoFaceBookContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.color_333333))
                mPersonalInfoFaceBookContent.text = facebookName
            } else {
                mPersonalInfoFaceBookBackImage.setNotGone(true)
                mPersonalInfoFaceBookImage.setImageResource(R.mipmap.ic_user_info_setting_phone_def)
                mPersonalInfoFaceBookContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.common_new_main_tone_fea30f))
                mPersonalInfoFaceBookContent.text = DEF_TEXT_UNBOUND
            }
        }
    }

    override fun setGender() {
        LoginUtils.apply {
            // Gender 0 means unset; a value that is neither the male nor the female constant hides
            // the image but leaves the row's text as it was.
            if (gender != 0) {
                mPersonalInfoGender.setPersonalInfoBackImage(false)
                when (gender) {
                    GenderSelectDialogFragment.GENDER_MALE -> {
                        mPersonalInfoGender.setPersonalInfoContent(getString(R.string.Male))
                    }
                    GenderSelectDialogFragment.GENDER_MFEMALE -> {
                        mPersonalInfoGender.setPersonalInfoContent(getString(R.string.Female))
                    }
                }
            } else {
                mPersonalInfoGender.setPersonalInfoBackImage(true)
                mPersonalInfoGender.setPersonalInfoContent(DEF_TEXT_EMPTY)
            }
        }
    }

    override fun setGoogle() {
        LoginUtils.apply {
            // Same layout as setFaceBook, using the Google flag, icons and stored email.
            if (googleIsVerified == 1) {
                mPersonalInfoGoogleBackImage.setNotGone(false)
                mPersonalInfoGoogleImage.setImageResource(R.mipmap.ic_user_info_setting_google)
                mPersonalInfoGoogleContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.color_333333))
                mPersonalInfoGoogleContent.text = googleEmail
            } else {
                mPersonalInfoGoogleBackImage.setNotGone(true)
                mPersonalInfoGoogleImage.setImageResource(R.mipmap.ic_user_info_setting_google_def)
                mPersonalInfoGoogleContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.common_new_main_tone_fea30f))
                mPersonalInfoGoogleContent.text = DEF_TEXT_UNBOUND
            }
        }
    }

    override fun setListener() {
        // Every row sends taps to onClick, which picks the action by view id.
        mPersonalInfoHeadLayout.setOnClickListener(this)
        mPersonalInfoNickname.setOnClickListener(this)
        mUserPersonalInfoBio.setOnClickListener(this)
        mPersonalInfoBirthday.setOnClickListener(this)
        mPersonalInfoGender.setOnClickListener(this)
        mPersonalInfoPhoneLayout.setOnClickListener(this)
        mPersonalInfoFaceBookLayout.setOnClickListener(this)
        mPersonalInfoGoogleLayout.setOnClickListener(this)
        mPersonalInfoEmail.setOnClickListener(this)
        mPersonalInfoAddress.setOnClickListener(this)
        mPersonalInfoPayPalEmail.setOnClickListener(this)

        // Touching the lazy dialogs here creates them and attaches their callbacks.
        mGenderSelectDialogFragment.setOnSelectGenderListener(this)
        mInputSignatureDialog.setOnChangeBioListener(this)

    }

    override fun setNickName() {
        LoginUtils.apply {
            // The nickname is converted to a string before the empty check.
            if (nickname.toString().isNullOrEmpty()) {
                mPersonalInfoNickname.setPersonalInfoBackImage(true)
                mPersonalInfoNickname.setPersonalInfoContent(DEF_TEXT_EMPTY)
            } else {
                mPersonalInfoNickname.setPersonalInfoBackImage(false)
                mPersonalInfoNickname.setPersonalInfoContent(nickname)
            }
        }
    }

    override fun setPaypalEmail() {
        LoginUtils.apply {
            // The row stays clickable while the PayPal email is empty, so the web binding flow in
            // onClick can start; it is disabled once an email is stored.
            if (payPalEmail.isNullOrEmpty()) {
                mPersonalInfoPayPalEmail.setPersonalInfoBackImage(true)
                mPersonalInfoPayPalEmail.setPersonalInfoContent(DEF_TEXT_EMPTY)
                mPersonalInfoPayPalEmail.isEnabled = true
            } else {
                mPersonalInfoPayPalEmail.setPersonalInfoBackImage(false)
                mPersonalInfoPayPalEmail.setPersonalInfoBack(false)
                mPersonalInfoPayPalEmail.setPersonalInfoContent(payPalEmail)
                mPersonalInfoPayPalEmail.isEnabled = false
            }
        }
    }

    override fun setPhone() {
        LoginUtils.apply {
            // The row is hidden when phone login is off, but its image and text are still filled
            // in below.
            if (!canPhoneLogin){
                mPersonalInfoPhoneLayout.visibility = View.GONE
            }

            if (phone.isNullOrEmpty()) {
                mPersonalInfoPhoneImage.setImageResource(R.mipmap.ic_user_info_setting_phone_def)
                mPersonalInfoPhoneContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.common_new_main_tone_fea30f))
                mPersonalInfoPhoneContent.text = DEF_TEXT_UNBOUND
            } else {
                mPersonalInfoPhoneImage.setImageResource(R.mipmap.ic_user_info_setting_phone)
                mPersonalInfoPhoneContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.color_333333))
                // A stored number is not shown raw; it is passed through
                // PhoneNumberInterceptionUtils.phoneIntercept first.
                mPersonalInfoPhoneContent.text = PhoneNumberInterceptionUtils.phoneIntercept(phone)
            }
        }
    }

    override fun setSignature() {
        LoginUtils.apply {
            if (introduction.isNullOrEmpty()) {
                mUserPersonalInfoContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.common_new_main_tone_fea30f))
                mUserPersonalInfoContent.text = DEF_TEXT_EMPTY
            } else {
                mUserPersonalInfoContent.setTextColor(ContextCompat.getColor(this@PersonalInfoActivity, R.color.color_333333))
                // Line breaks are removed again for display, since the stored text may come from
                // LoginUtils set elsewhere.
                mUserPersonalInfoContent.text = removeLineBreaksString(introduction)
            }
        }
    }

    override fun setUserHeadPic() {
        LoginUtils.apply {
            if (headpic.isNullOrEmpty()) {
                // Without a stored picture, loadUrl gets the relative default path instead.
                mPersonalInfoHeadPic.loadUrl("headpic/default.png")
            } else {
                mPersonalInfoHeadPic.loadUrl(headpic)
            }
        }
    }

    override fun userPayPal(email: String) {
        val map = mutableMapOf<String, String>()
        map.put("country", "")
        map.put("email", email)
        map.put("locality", "")
        map.put("paypal_id", "")
        map.put("street_address", "")
        val updateContent = Gson().toJson(map)
        sumbitUserInfo(UserCenterConstant.TYPE_PAYPAL, updateContent)
    }

    override fun userSettingModifyEvent(content: String, uType: Int) {
        // The content and type come from the settings dialog, which is used here for both nickname
        // and email.
        sumbitUserInfo(uType, content)
    }

    override fun hasToolbar(): Boolean {
        // Tells the base activity to keep the toolbar that initView titles.
        return true
    }
}
