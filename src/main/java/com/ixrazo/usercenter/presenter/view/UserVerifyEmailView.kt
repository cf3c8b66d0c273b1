/*
 * Signals that email verification is done, and that binding finished for the given email.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface UserVerifyEmailView : BaseView {

    fun onEmailVerifyResult()

    fun onAccountBindEmailResult(email: String)

}
