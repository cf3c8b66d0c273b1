/*
 * Shows a full-screen dialog whose title is the localized "vote" string in upper case, and closes
 * it when its description button is tapped.
 */
package com.ixrazo.browsecenter.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.browsecenter.R
import java.util.Locale

class CcReViewFirstDescriptionDialogView(context: Context): Dialog(context, R.style.cc_guide_dialog_style), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browse_cc_review_first_description_dialog_layout)
        applyCompat()
        setListener()
        val tvTitle = findViewById<AppCompatTextView>(R.id.mCcReViewFirstText)
        // Upper-casing uses the device locale, so the result follows that locale's casing rules
        // (for example, Turkish dotted and dotless i).
        tvTitle.text = context.getString(R.string.vote).uppercase(Locale.getDefault())
    }

    private fun applyCompat() {
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun setListener() {
        findViewById<AppCompatTextView>(R.id.mCcReViewFirstDescriptionBtn).setOnClickListener(this)
    }

    /**
     * The dialog listens only to its description button, so any other id falls into the empty
     * branch and does nothing.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.mCcReViewFirstDescriptionBtn-> {
                dismiss()
            }

            else->{
            }

        }
    }
}
