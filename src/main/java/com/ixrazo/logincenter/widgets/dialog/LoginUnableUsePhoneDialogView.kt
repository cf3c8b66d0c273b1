/*
 * A dialog with a single button that the back key cannot close. Tapping the button calls the
 * listener's clickOkBtn and then dismisses the dialog.
 */
package com.ixrazo.logincenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.logincenter.R

class LoginUnableUsePhoneDialogView(context: Context, val listener: CloseCurrentCaptchaListener) :
    MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.login_unable_use_mobile_phone_number_dialog_layout

    override fun initListeners() {
        findViewById<AppCompatButton>(R.id.mLoginUnableUsePhoneButton).setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLoginUnableUsePhoneButton -> {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.clickOkBtn()
                dismiss()
            }
            else -> {

            }
        }
    }

    /**
     * Leaving this empty without calling super means the back key cannot dismiss the dialog, so
     * the button is the only way out.
     */
    override fun onBackPressed() {
        //点击返回键啥都不干
    }

    //关闭当前继续索要验证码
    interface CloseCurrentCaptchaListener {
        /**
         * Called once per button tap, before the dialog is dismissed.
         */
        fun clickOkBtn()
    }

}
