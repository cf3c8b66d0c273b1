/*
 * Asks the user to confirm logging out. The cancel button only closes the view, while the confirm
 * button calls the supplied OnLogOutListener and then closes it.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.usercenter.R

class LogOutDialogView(context: Context, val listener: OnLogOutListener) : MyBaseDialogView(context),
    View.OnClickListener {
    interface OnLogOutListener {
        fun logOut()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_log_out_dialog_layout
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mDialogConfirm).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mDialogCancel -> dismiss()
            // The listener runs before dismiss, so it acts while the view is still shown.
            R.id.mDialogConfirm -> {
                listener.logOut()
                dismiss()
            }
        }
    }
}
