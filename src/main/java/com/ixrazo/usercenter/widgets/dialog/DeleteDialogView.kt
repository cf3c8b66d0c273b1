/*
 * Confirmation dialog for a delete: cancel only closes it, while confirm calls the listener's
 * delete() and then closes it.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.usercenter.R

class DeleteDialogView(
    context: Context,
    val listener: OnLogOutListener
) : MyBaseDialogView(context), View.OnClickListener {


    /**
     * Uses the same button ids as ClearCacheDialogView but looks them up in
     * user_delete_dialog_layout.
     */
    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mDialogConfirm).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_delete_dialog_layout
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mDialogCancel->{
                dismiss()
            }

            R.id.mDialogConfirm->{
                // The listener runs before dismiss.
                listener.delete()
                dismiss()
            }
        }
    }

    interface OnLogOutListener {
        fun delete()
    }
}
