/*
 * Shows a two-button message dialog and forwards each press to the caller's ClickListener after
 * the dialog closes.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.content.Context

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.usercenter.R
import kotlinx.android.synthetic.main.user_com_messager_dialog_layout.*

class ComMessagerDialogView constructor(context: Context, private val cl: ClickListener) : MyBaseDialogView(context) {


    // The OK button maps to onRightClick and the cancel button to onLeftClick, and each calls
    // cancel() before its callback.
    override fun initListeners() {
        comMsgOk.setOnClickListener {
            cancel()
            cl.onRightClick()
        }
        comMsgCancel.setOnClickListener {
            cancel()
            cl.onLeftClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_com_messager_dialog_layout
    }


    interface ClickListener {
        fun onLeftClick()
        fun onRightClick()
    }

}
