/*
 * Asks the user to confirm exchanging the item named by title, which is quoted inside the message
 * text. Confirm calls the caller's confirmGoods() and then dismisses. Cancel only dismisses, so
 * the caller is not told about it.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.welfarecenter.R
import kotlinx.android.synthetic.main.welfare_gifts_goods_info_dialog_layout.*

/**
 * 询问用户确认兑换的对话框
 * */
class GiftsGoodsDialogView(
    context: Context,
    val title: String,
    val listener: confirmListener
) : MyBaseDialogView(context), View.OnClickListener {

    override fun initData() {
        mDialogContent.text = "Do you confirm the exchange of \"$title\" ?"
    }

    override fun initListener() {
        mDialogCancel.setOnClickListener(this)
        mDialogConfirm.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.welfare_gifts_goods_info_dialog_layout

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mDialogCancel -> {
                dismiss()
            }
            R.id.mDialogConfirm -> {
                // The callback runs while the dialog is still showing. If it throws, dismiss is
                // not reached.
                listener.confirmGoods()
                dismiss()
            }
        }
    }

    // Implemented by the caller. Its method takes no arguments, so the caller must already hold
    // the item being exchanged.
    interface confirmListener {
        fun confirmGoods()
    }

}
