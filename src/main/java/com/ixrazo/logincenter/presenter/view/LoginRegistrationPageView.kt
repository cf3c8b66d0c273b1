/*
 * Callbacks for a login and registration page: SMS code results, calling-code data and the
 * registration-limit hint.
 */
package com.ixrazo.logincenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.logincenter.data.protocol.CallingCodeInfo

interface LoginRegistrationPageView : BaseView {


    /**
     * The overloads differ only in whether a code string arrives with the phone.
     */
    fun onVerificationCodeSuccessfully(phone : String)

    fun onVerificationCodeSuccessfully(code : String, phone : String)

    fun onVerificationCodeError(code: Int, msg: String ,phone : String)

    fun onCallingCodeInfo(bean : CallingCodeInfo)

    fun onRegistrationLimitHint()
}
