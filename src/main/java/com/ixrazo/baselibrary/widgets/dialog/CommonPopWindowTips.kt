/*
 * Shows a one-button tips dialog holding the given message. Confirm calls the listener's clickOK
 * and then dismisses. With back presses ignored, confirm is the only exit this class offers.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import kotlinx.android.synthetic.main.common_pop_window_tips_dialog_layout.*

class CommonPopWindowTips(context: Context, val content:String,val listener: OnCommonPopWindowTipsListener): MyBaseNoDissmissDialogView(context), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.common_pop_window_tips_dialog_layout
    }

    override fun initViews() {
        mDialogContent.text = content
    }

    override fun initListeners() {
        mDialogConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mDialogConfirm -> {
                listener.clickOK()
                dismiss()
            }
        }
    }

    interface OnCommonPopWindowTipsListener{
        fun clickOK()
    }

    // An empty body swallows the back key so the dialog stays open.
    override fun onBackPressed() {
    }
}
