/*
 * Callbacks for VerificationCodeLoginPresenter; isAsk, phone, verifyCode and type come back
 * exactly as the caller passed them.
 */
package com.ixrazo.logincenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.zj.provider.service.login.users.UserBean

/**
 * 验证码登录
 */
interface VerificationCodeLoginView : BaseView {


    fun onVerificationCodeSuccessfully(code : String, isAsk : Boolean,phone : String)

    /**
     * Called instead of the overload above when the verification response body is null.
     */
    fun onVerificationCodeSuccessfully(isAsk : Boolean, phone : String)

    fun onVerificationCodeError(code : Int, msg : String, isAsk : Boolean , phone : String)

    fun onAccountRegisterOrLogin(user : UserBean)

    fun onAccountLoginError(verifyCode : String)

    /**
     * Third-party login success, with the login type echoed back.
     */
    fun onAccountLogin(user : UserBean,type : String)

    fun onAccountLoginErr(code : Int,msg: String)


}
