/*
 * Shows the caller's tips text in a fixed PayPal-locking layout and closes when its single do-it
 * button is pressed.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R

class PayPalLockingTipsDialogView(context: Context, val tips: String) : MyBaseNoDissmissDialogView(context),
    View.OnClickListener {

    /**
     * tips is written here once, and nothing else in the class sets this view.
     */
    override fun initData() {
        this.findViewById<AppCompatTextView>(R.id.mPayPalLockingTips).text = tips
    }

    override fun initListeners() {
        this.findViewById<AppCompatButton>(R.id.mPayPalLockingTipsDoIt).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_paypal_locking_tips_dialog_layout

    /**
     * Dismissing is the only action, and no callback reaches the caller.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mPayPalLockingTipsDoIt -> {
                dismiss()
            }
        }
    }
}
