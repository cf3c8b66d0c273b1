package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

/**
 * Callbacks that report an upload's url string and a finished registration.
 */
interface RegistrationView : BaseView {

    fun onUpload(url: String)

    fun onRegistration()
}
