/*
 * Shows a not-enough-gold-coins notice whose got-it text closes it, while the back key is
 * swallowed by an empty onBackPressed.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDissmissDialogView

class LackGoldCoinsDialogView(context: Context) :
    MyBaseDissmissDialogView(context),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.common_lack_gold_coins_dialog_layout
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mLackGoldCoinsDialogGotIt).setOnClickListener(this)
    }

    /**
     * Tapping got-it is the in-dialog way to close; other ids reaching this listener are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLackGoldCoinsDialogGotIt -> {
                dismiss()
            }
        }
    }

    /**
     * 这个dialog 不能dissmiss对方法重写空实现
     */
    override fun onBackPressed() {

    }

}
