/*
 * Shows an exchange-success notice whose got-it text is its one control, closing the dialog when
 * tapped.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDissmissDialogView

class ExchangeSucceededDialogView(context: Context) :
    MyBaseDissmissDialogView(context),
    View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.common_exchange_successed_dialog_layout
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mExchangeSucceededGotIt).setOnClickListener(this)
    }

    /**
     * Only the got-it view is registered with this listener, so any other id falls through the
     * when and is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mExchangeSucceededGotIt -> {
                dismiss()
            }
        }
    }


}
