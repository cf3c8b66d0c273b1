/*
 * Builds and shows the unable-to-use-phone dialog in one call, passing the listener that its
 * button notifies.
 */
package com.ixrazo.logincenter.utils

import android.content.Context

import com.ixrazo.logincenter.widgets.dialog.LoginUnableUsePhoneDialogView

object LoginDialogShowUtils {

    fun loginUnableUsePhoneDialogShow(
        context: Context,
        listener: LoginUnableUsePhoneDialogView.CloseCurrentCaptchaListener
    ) {
        LoginUnableUsePhoneDialogView(context, listener).show()
    }

}
