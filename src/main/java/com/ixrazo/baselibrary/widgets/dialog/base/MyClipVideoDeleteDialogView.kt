/*
 * Asks the user to confirm deleting an entry identified by the index and id given at construction.
 * Cancel only dismisses. Confirm passes both values unchanged to videoDelete, then dismisses.
 */
package com.ixrazo.baselibrary.widgets.dialog.base

import android.content.Context
import android.view.View
import com.ixrazo.baselibrary.R
import kotlinx.android.synthetic.main.common_video_delete_dialog_layout.*

class MyClipVideoDeleteDialogView(context: Context,val index:Int,val id:String,val listener: OnVideoDeleteListener)
    : MyBaseDialogView(context), View.OnClickListener {

    override fun getLayoutId()= R.layout.common_video_delete_dialog_layout

    override fun initListeners() {
        mDialogCancel.setOnClickListener(this)
        mDialogConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mDialogCancel ->{
                dismiss()
            }
            R.id.mDialogConfirm ->{
                listener.videoDelete(index, id)
                dismiss()
            }
        }
    }

    // The caller implements this to perform the deletion; the dialog itself deletes nothing.
    interface OnVideoDeleteListener{
        fun videoDelete(index: Int, id:String)
    }
}
