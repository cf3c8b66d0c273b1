/*
 * Shows a free-ticket raffle result: the ticket count from the Raffle and a logo loaded from its
 * bg value, over a frame animation on the background image. The animation is kept in a field so
 * that initView can start it and dismiss can stop it. Tapping continue posts GetFreeTicketsEvent
 * on the bus, then closes the dialog.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.provider.event.GetFreeTicketsEvent
import com.ixrazo.welfarecenter.R

class NoviceCardRaffleDialogView(context: Context, val bean: Raffle) :
    MyBaseDialogView(context),
    View.OnClickListener {

    private var animDrawable: AnimationDrawable? = null

    override fun initData() {
        findViewById<TextView>(R.id.mNoviceCardNum).text = bean.free_tickets.toString()
        val mNoviceCardLogo = findViewById<ImageView>(R.id.mNoviceCardLogo)
        mNoviceCardLogo.loadUrl(bean.bg)
    }

    override fun initView() {
        val mNoviceCardImageBg = findViewById<ImageView>(R.id.mNoviceCardImageBg)
        // The view's background must be an AnimationDrawable, because the unchecked cast throws on
        // any other drawable or on null.
        animDrawable = mNoviceCardImageBg.background as AnimationDrawable
        animDrawable?.start()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.mNoviceCardContinue).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_novice_card_raffle_layout
    }

    override fun dismiss() {
        super.dismiss()
        // The safe call skips stopping when initView never set the animation.
        animDrawable?.stop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mNoviceCardContinue -> {
                Bus.send(GetFreeTicketsEvent())
                dismiss()
            }
            else -> {
            }
        }
    }

}
