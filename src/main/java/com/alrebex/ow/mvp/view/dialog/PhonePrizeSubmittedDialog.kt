/*
 * Tells the player that a phone prize request was submitted, using a fixed string resource. Its
 * check button passes this dialog to the caller without closing it. The close button dismisses the
 * dialog, and dismiss() runs the close callback first.
 */
package com.alrebex.ow.mvp.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alrebex.open.R
import com.alrebex.ow.widget.BasePressBackDialog

class PhonePrizeSubmittedDialog(
    activity: FragmentActivity,
    private val onCheckPrizeClickListener: (PhonePrizeSubmittedDialog) -> Unit,
    private val onCloseListener: () -> Unit
) : BasePressBackDialog(activity) {

    /**
     * Inflating with the dialog as root returns the dialog, so the empty click handler is attached
     * to its whole area.
     */
    init {
        View.inflate(activity, R.layout.roulax_wall_dialog_prize_submitted, this).setOnClickListener {
            onContentClick(it)
        }
        findViewById<ImageView>(R.id.roulax_prize_submitted_close).setOnClickListener {
            onCloseClicked(it)
        }
        findViewById<TextView>(R.id.roulax_prize_check).also {
            it.setOnClickListener { onCheckPrizeClicked(it) }
        }
        findViewById<TextView>(R.id.roulax_prize_submitted_desc).also {
            // The description text is set in code from a string resource, so it follows the app's
            // language.
            it.text = activity.getString(R.string.roulax_prize_phoneprize_submitted)
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * The listener receives this dialog and decides whether to close it.
     */
    private fun onCheckPrizeClicked(v: View) {
        onCheckPrizeClickListener.invoke(this)
    }

    // Consumes clicks on the dialog body.
    private fun onContentClick(v: View) {}

    /**
     * The close callback runs before super.dismiss() on every close.
     */
    override fun dismiss() {
        onCloseListener.invoke()
        super.dismiss()
    }
}
