/*
 * Declares the callbacks a boot logon screen receives. These cover calling-code data, phone-login
 * eligibility, third-party login success or failure, phone registration checks, the registration
 * limit and the outcome of a cancel request.
 */
package com.ixrazo.logincenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.logincenter.data.protocol.AppCheckPhoneRegistrationBean
import com.ixrazo.logincenter.data.protocol.CallingCodeInfo
import com.ixrazo.logincenter.ui.activity.BootLogonActivity
import com.zj.provider.service.login.users.UserBean

interface BootLogonView : BaseView {

    fun onCallingCodeInfo(bean : CallingCodeInfo)

    fun canPhoneLogin(info : BootLogonActivity.PhoneLoginInfo)

    /** 第三方登录*/
    fun onAccountLogin(user : UserBean,type : String,code : Int)

    fun onAccountLoginErr(code : Int, msg: String , type : String)

    /**
     * Carries only a success flag, with no error detail.
     */
    fun cancelAcRes(succ: Boolean)

    /** 请求手机号是否已经注册的结果*/
    fun appCheckPhoneRegistrationResult(bean : AppCheckPhoneRegistrationBean)

    /** 请求手机号是否已经注册失败*/
    fun appCheckPhoneRegistrationErrResult()

    /** 注册次数上限提示*/
    fun onRegistrationLimitHint()

}
