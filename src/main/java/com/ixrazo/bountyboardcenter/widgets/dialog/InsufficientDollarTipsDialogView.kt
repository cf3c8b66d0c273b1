/*
 * Shows a fixed insufficient-dollar tip that has no data of its own, and its one got-it view
 * closes the dialog.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R

/**
 * 美元不足提示框
 */
class InsufficientDollarTipsDialogView(context: Context) : MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun initListeners() {
        this.findViewById<AppCompatTextView>(R.id.mInsufficientDollarTipsGotIt).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_insufficient_dollar_tips_dialog_layout

    /**
     * Only the got-it view is registered as a click target, so no other id ever reaches a branch
     * here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mInsufficientDollarTipsGotIt -> {
                dismiss()
            }
        }
    }
}
