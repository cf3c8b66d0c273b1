/*
 * A BasePressBackDialog for a submitted prize, with a close button and a check-prize button.
 * Check-prize passes this dialog to the caller's listener without closing it. Close calls dismiss,
 * which notifies onCloseListener before the base dismiss runs, so the caller learns of every close
 * that goes through dismiss, including ones started outside this class.
 */
package com.alrebex.ow.mvp.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alrebex.open.R
import com.alrebex.ow.widget.BasePressBackDialog

class InAppPrizeSubmittedDialog(
    activity: FragmentActivity,
    private val onCheckPrizeClickListener: ((InAppPrizeSubmittedDialog) -> Unit),
    private val onCloseListener: (() -> Unit)
) : BasePressBackDialog(activity) {

    init {
        val root = View.inflate(activity, R.layout.roulax_wall_dialog_prize_submitted, this)
        // The empty root handler consumes taps on the dialog body.
        root.setOnClickListener(this::onRootClick)

        val closeBtn = root.findViewById<ImageView>(R.id.roulax_prize_submitted_close)
        closeBtn.setOnClickListener(this::onCloseClick)

        val checkPrize = root.findViewById<TextView>(R.id.roulax_prize_check)
        checkPrize.setOnClickListener(this::onCheckPrizeClick)
    }

    private fun onRootClick(v: View) { }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onCheckPrizeClick(v: View) {
        onCheckPrizeClickListener(this)
    }

    override fun dismiss() {
        onCloseListener()
        super.dismiss()
    }

}
