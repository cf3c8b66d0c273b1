/*
 * Shows one phone prize, with its image loaded by Glide and its price, and offers an exchange
 * button and a close button. The exchange button hands this dialog to the caller's listener and
 * does not close it. Closing runs the close callback before the dialog is dismissed.
 */
package com.alrebex.ow.mvp.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.widget.BasePressBackDialog
import com.bumptech.glide.Glide

class PhonePrizeExchangeDialog(
    activity: FragmentActivity,
    private val phonePrizeBean: PhonePrize,
    private val onExchangeClickListener: (PhonePrizeExchangeDialog) -> Unit,
    private val onCloseListener: () -> Unit
) : BasePressBackDialog(activity) {

    /**
     * Inflating with the dialog as root returns the dialog, so the empty click handler covers its
     * whole area.
     */
    init {
        View.inflate(activity, R.layout.roulax_wall_dialog_phone_prize_exchange, this).setOnClickListener {
            onContentClick(it)
        }
        findViewById<ImageView>(R.id.roulax_phone_prize_exchange_close).setOnClickListener {
            onCloseClicked(it)
        }
        findViewById<TextView>(R.id.roulax_phone_prize_exchange_btn).setOnClickListener {
            onExchangeClicked(it)
        }
        // Glide loads the prize's img into the icon asynchronously, tied to the view's context.
        findViewById<ImageView>(R.id.roulax_phone_prize_exchange_icon).also {
            Glide.with(it.context)
                .load(phonePrizeBean.img)
                .into(it)
        }
        findViewById<TextView>(R.id.roulax_phone_prize_exchange_value).also {
            // The price is shown as its plain toString() form, with no formatting.
            it.text = phonePrizeBean.price.toString()
        }
    }
    // Consumes clicks on the dialog body.
    private fun onContentClick(v: View) {
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * The dialog is passed along so the caller decides when to dismiss it.
     */
    private fun onExchangeClicked(v: View) {
        onExchangeClickListener.invoke(this)
    }

    /**
     * The callback runs before super.dismiss(), so the caller is notified on every close.
     */
    override fun dismiss() {
        onCloseListener.invoke()
        super.dismiss()
    }
}
