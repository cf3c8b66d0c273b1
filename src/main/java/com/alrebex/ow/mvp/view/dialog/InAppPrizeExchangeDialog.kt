/*
 * A BasePressBackDialog offering one in-app prize for exchange, showing its image, name and price.
 * The exchange button hands this dialog to the caller's listener, and the close button dismisses
 * it. Every dismiss runs onCloseListener before the base dismiss, so the caller hears about any
 * close that goes through dismiss.
 */
package com.alrebex.ow.mvp.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.widget.BasePressBackDialog
import com.bumptech.glide.Glide

class InAppPrizeExchangeDialog(
    private val activity: FragmentActivity,
    private val inAppPrizeBean: InAppPrizeBean,
    private val onExchangeClickListener: ((InAppPrizeExchangeDialog) -> Unit),
    private val onCloseListener: (() -> Unit)
) : BasePressBackDialog(activity) {

    init {
        val root = View.inflate(activity, R.layout.roulax_wall_dialog_inapp_prize_exchange, this)
        // The empty root handler consumes taps, so clicks on the dialog body do nothing.
        root.setOnClickListener(this::onRootClick)

        val closeBtn = root.findViewById<ImageView>(R.id.roulax_inapp_prize_exchange_close)
        closeBtn.setOnClickListener(this::onCloseClick)

        val submit = root.findViewById<TextView>(R.id.roulax_inapp_prize_exchange_btn)
        submit.setOnClickListener(this::onExchangeClick)

        val prizeIcon = root.findViewById<ImageView>(R.id.roulax_inapp_prize_exchange_icon)
        Glide.with(prizeIcon.context).load(inAppPrizeBean.img).into(prizeIcon)

        val prizeName = root.findViewById<TextView>(R.id.roulax_inapp_prize_exchange_title)
        prizeName.text = inAppPrizeBean.name

        val prizeValue = root.findViewById<TextView>(R.id.roulax_inapp_prize_exchange_value)
        // The price is shown in its plain toString form.
        prizeValue.text = inAppPrizeBean.price.toString()
    }

    private fun onRootClick(v: View) { }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onExchangeClick(v: View) {
        // The dialog stays open unless the listener dismisses it.
        onExchangeClickListener(this)
    }

    override fun dismiss() {
        onCloseListener()
        super.dismiss()
    }

}
