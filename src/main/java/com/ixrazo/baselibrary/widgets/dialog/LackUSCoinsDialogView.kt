/*
 * Shows a not-enough-balance notice that is closed by its got-it text; the isPrepaid flag switches
 * the wording for the prepaid case.
 */
package com.ixrazo.baselibrary.widgets.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDissmissDialogView

class LackUSCoinsDialogView(
    context: Context,
    private val isPrepaid: Boolean = false,
) :
    MyBaseDissmissDialogView(context),
    View.OnClickListener {


    override fun getLayoutId(): Int {
        return R.layout.common_lack_us_dialog_layout
    }

    override fun initViews() {
        // For prepaid, the first line's text is replaced with money_no_fill and the second line is
        // set to GONE, so it takes no space.
        if (isPrepaid) {
            findViewById<AppCompatTextView>(R.id.money_no_fill1).text =
                context.getString(R.string.money_no_fill);
            findViewById<AppCompatTextView>(R.id.money_no_fill2).visibility = View.GONE
        }
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mLackUsCoinsGotIt).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLackUsCoinsGotIt -> {
                dismiss()
            }
        }
    }


}
