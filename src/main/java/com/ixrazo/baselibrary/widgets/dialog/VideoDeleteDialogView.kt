/*
 * A confirmation dialog for deleting one video. The index and pid are fixed at construction.
 * Confirming passes both values unchanged to the listener and then dismisses. Cancel only
 * dismisses, so the listener is never called.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView

class VideoDeleteDialogView(
    context: Context,
    val index:Int,
    val pid:Int,
    val listener: OnVideoDeleteListener,
) : MyBaseDialogView(context), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.common_video_delete_dialog_layout
    }

    override fun bindClickListeners() {
        // Both buttons use generic dialog ids from common_video_delete_dialog_layout, and onClick
        // matches on those same ids.
        val mVideoDeleteCancel = findViewById<AppCompatTextView>(R.id.mDialogCancel)
        mVideoDeleteCancel.setOnClickListener(this)
        val mVideoDeleteUnKnow = findViewById<AppCompatTextView>(R.id.mDialogConfirm)
        mVideoDeleteUnKnow.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mDialogCancel -> {
                dismiss()
            }
            R.id.mDialogConfirm -> {
                // The listener is called before dismiss, and it receives exactly the values this
                // dialog was built with.
                listener.videoDelete(index,pid)
                dismiss()
            }
            else -> {}
        }
    }

    interface OnVideoDeleteListener {
        fun videoDelete(index: Int,pid:Int)
    }

}
