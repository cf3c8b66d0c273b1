/*
 * Confirmation dialog for cancelling an account. Cancel only closes it, while Confirm first calls
 * listener.delete() and then closes it, so the caller runs its cancellation before the dialog goes
 * away.
 */
package com.ixrazo.logincenter.ui.activity

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.logincenter.R

class CancelDialogView(context: Context,listener: OnLogOutListener) : MyBaseDialogView(context) ,View.OnClickListener{
    val listener = listener

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mDialogConfirm).setOnClickListener(this)

    }

    override fun getLayoutId(): Int = R.layout.user_cancel_dialog_layout

    override fun onClick(v: View) {
        when(v.id){
            R.id.mDialogCancel ->{
                dismiss()
            }
            R.id.mDialogConfirm ->{
                listener.delete()
                //确认后去注销
                dismiss()

            }
        }
    }

    /**
     * Implemented by the screen that opens the dialog; delete() runs only after Confirm is tapped.
     */
    public interface OnLogOutListener{
        public fun delete()
    }
}
