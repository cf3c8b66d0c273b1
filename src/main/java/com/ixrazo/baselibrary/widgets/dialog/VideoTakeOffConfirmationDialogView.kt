/*
 * Asks for a second confirmation before a video take-off. On Confirm it passes the constructor's
 * targetUserId and status unchanged to the listener, then dismisses; Cancel only dismisses.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView

class VideoTakeOffConfirmationDialogView(
    context: Context, val targetUserId : Int, val status : Int, val listener: OnVideoTakeOffConfirmationListener
) : MyBaseDialogView(context), View.OnClickListener {

    /*影片下架二次确认回调*/
    interface OnVideoTakeOffConfirmationListener{
        /**
         * Called once per Confirm tap, before the dialog is dismissed, with the values given when
         * the dialog was built.
         */
        fun videoTakeOffConfirmation(targetUserId : Int, status : Int)
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mVideoTakeOffConfirmationDialogCancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mVideoTakeOffConfirmationDialogConfirm).setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.common_take_off_confirmation_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            // Cancel closes without notifying the listener.
            R.id.mVideoTakeOffConfirmationDialogCancel -> dismiss()
            R.id.mVideoTakeOffConfirmationDialogConfirm -> {
                listener.videoTakeOffConfirmation(targetUserId,status)
                dismiss()
            }
        }
    }
}
