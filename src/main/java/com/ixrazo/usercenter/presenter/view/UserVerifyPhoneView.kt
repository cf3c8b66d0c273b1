/*
 * Has two onVerificationCodeSuccessfully overloads. The presenter calls the one with a code when
 * the SMS response holds a body, and the phone-only one otherwise.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface UserVerifyPhoneView : BaseView {

    fun onVerificationCodeSuccessfully(code: String, phone: String)

    fun onVerificationCodeSuccessfully(phone: String)

    fun onAccountBindPhoneSuccessfully(phone: String)

}
