/*
 * Asks the player to confirm the prefix and number shown in a single line before going ahead.
 * Confirm passes this dialog to the caller without closing it. Cancel closes the dialog through
 * dismiss(), which runs the close callback first.
 */
package com.alrebex.ow.mvp.view.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.widget.BasePressBackDialog

/**
 * The lint warning is suppressed because the shown text is built by joining strings in code.
 */
@SuppressLint("SetTextI18n")
class PhonePrizeNumberSecConfirmDialog(
    activity: FragmentActivity,
    private val phonePrizeBean: PhonePrize,
    private val onConfirmClickListener: (PhonePrizeNumberSecConfirmDialog) -> Unit,
    private val onCloseListener: () -> Unit
) : BasePressBackDialog(activity) {

    init {
        View.inflate(activity, R.layout.roulax_wall_dialog_phone_prize_numberconfirm, this)
            .setOnClickListener { onContentClick(it) }

        findViewById<TextView>(R.id.roulax_phone_prize_number_confirm).setOnClickListener {
            onConfirmClicked(it)
        }
        findViewById<TextView>(R.id.roulax_phone_prize_number_confirm_text).also {
            // The line is "+", the prefix, a space, then note. A prefix of 44 gives "+44 "
            // followed by the note.
            it.text = "+" + phonePrizeBean.phonePref + " " + phonePrizeBean.note
        }
        findViewById<TextView>(R.id.roulax_phone_prize_number_cancel).setOnClickListener {
            onCancelClicked(it)
        }
    }


    /**
     * The dialog stays open, and the listener receives it so it can dismiss it.
     */
    private fun onConfirmClicked(v: View) {
        onConfirmClickListener.invoke(this)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }
    /**
     * Cancel and every other dismiss path notify the caller before the dialog closes.
     */
    override fun dismiss() {
        onCloseListener.invoke()
        super.dismiss()
    }
    // Consumes clicks on the dialog body.
    private fun onContentClick(v: View) {
    }
}
