/*
 * Receives VerificationCodeBindPhonePresenter results; the no-argument success overload is called
 * when the verification response body is null.
 */
package com.ixrazo.logincenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 * 验证码绑定手机
 */
interface VerificationCodeBindPhoneView : BaseView {



    fun onVerificationCodeSuccessfully()

    /** 返回校验码*/
    fun onVerificationCodeSuccessfully(code : String)

    fun onAccountBindPhoneSuccessfully(phone : String)

    fun onAccountBindPhoneError()


}
