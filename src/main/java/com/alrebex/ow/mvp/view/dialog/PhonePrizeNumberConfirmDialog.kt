/*
 * Asks for a phone number, showing the prize's country prefix in front of the input field. The
 * confirm button reads the field and passes this dialog and the text to the caller. Nothing here
 * closes the dialog; the caller does that through the reference it receives.
 */
package com.alrebex.ow.mvp.view.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.widget.BasePressBackDialog

class PhonePrizeNumberConfirmDialog(
    activity: FragmentActivity,
    private val phonePrizeBean: PhonePrize,
    private val onConfirmClickListener: (PhonePrizeNumberConfirmDialog, String) -> Unit
) : BasePressBackDialog(activity) {

    init {
        View.inflate(activity, R.layout.roulax_wall_dialog_phone_prize_numberedit, this)
            .setOnClickListener { onContentClick(it) }

        findViewById<TextView>(R.id.roulax_phone_prize_number_edit_btn).setOnClickListener {
            onConfirmClicked(it)
        }
        // Shows "+" followed by the prize's phonePref, for example "+44" for a prefix of 44.
        findViewById<TextView>(R.id.roulax_phone_prize_number_pref_value).also {
            it.text = "+" + phonePrizeBean.phonePref
        }
    }

    /**
     * The field is read at tap time, and its text is passed exactly as typed, without trimming or
     * checks, so an empty field gives an empty string.
     */
    private fun onConfirmClicked(v: View) {
        val numberEditText = findViewById<EditText>(R.id.roulax_phone_prize_number_edit)
        onConfirmClickListener.invoke(this, numberEditText.text.toString())
    }

    // Consumes clicks on the dialog body.
    private fun onContentClick(v: View) {
    }
}
