/*
 * Asks the user to go and fill in an address: confirm opens the "/UserCenter/userAddress" route
 * through ARouter and then closes the dialog, while cancel only closes it.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.welfarecenter.R
import kotlinx.android.synthetic.main.welfare_confirm_purchase_dialog_layout.*

/**
 * 提示用户去填写地址的对话框
 * */
class GiftsAddressDialogView(context: Context) : MyBaseDialogView(context), View.OnClickListener {

    override fun initListener() {
        mDialogCancel.setOnClickListener(this)
        mDialogConfirm.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.welfare_confirm_purchase_dialog_layout

    // Both buttons share this handler, which switches on view id. Any other id falls through and
    // does nothing.
    override fun onClick(v: View) {
        when(v.id) {
            R.id.mDialogCancel -> {
                dismiss()
            }
            R.id.mDialogConfirm -> {
                ARouter.getInstance().build("/UserCenter/userAddress").navigation()
                dismiss()
            }
        }
    }

}
