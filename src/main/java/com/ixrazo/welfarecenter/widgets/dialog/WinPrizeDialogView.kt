/*
 * Shows a raffle prize chosen by quantity_type. Type 0 shows a coin icon and the comma-grouped
 * quantity, in a font that shrinks as the number gets longer. Type 1 shows a scratch-card money
 * icon and the plain quantity. Any other type leaves the layout unchanged. A frame animation on
 * the prize background is kept in a field so that initView can start it and dismiss can stop it.
 * Tapping got-it posts ReadRaffleReward with the raffle id and the first message's period, then
 * closes the dialog.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.provider.event.ReadRaffleReward
import com.ixrazo.welfarecenter.R

class WinPrizeDialogView(context: Context, val bean: Raffle) :
    MyBaseDialogView(context),
    View.OnClickListener {

    private var animDrawable: AnimationDrawable? = null

    override fun initData() {
        when (bean.quantity_type) {
            0 -> {
                findViewById<ImageView>(R.id.mWinMoneyType)
                    .setImageResource(R.mipmap.ic_daily_task_logo_coins)
                // The size, in sp, is picked from the length of the number before commas are
                // added: 9999 has length 4 and gets 75, 123456 gets 50, and 1234567 drops to 40. A
                // minus sign would also count toward the length.
                val length = bean.quantity.toString().length
                when {
                    length <= 4 -> {
                        findViewById<TextView>(R.id.mWinMoneyNum).textSize = 75f
                    }
                    length == 5 -> {
                        findViewById<TextView>(R.id.mWinMoneyNum).textSize = 60f
                    }
                    length == 6 -> {
                        findViewById<TextView>(R.id.mWinMoneyNum).textSize = 50f
                    }
                    else -> {
                        findViewById<TextView>(R.id.mWinMoneyNum).textSize = 40f
                    }
                }
                findViewById<TextView>(R.id.mWinMoneyNum).text = bean.quantity.addComma()
            }
            1 -> {
                findViewById<ImageView>(R.id.mWinMoneyType)
                    .setImageResource(R.mipmap.ic_scratch_card_money)
                // This branch keeps the layout's text size and adds no grouping.
                findViewById<TextView>(R.id.mWinMoneyNum).text = bean.quantity.toString()
            }
            else -> {
            }
        }
    }

    override fun initView() {
        val mWinMoneyType = findViewById<ImageView>(R.id.mWinPrizeImageBg)
        // The background must be an AnimationDrawable, because the cast throws on any other
        // drawable or on null.
        animDrawable = mWinMoneyType.background as AnimationDrawable
        animDrawable?.start()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.mWinGotIt).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_win_prize_dialog_layout
    }

    override fun dismiss() {
        super.dismiss()
        animDrawable?.stop()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mWinGotIt -> {
                // message must hold at least one entry; otherwise reading its first element throws
                // before the event is sent and before the dialog closes.
                Bus.send(
                    ReadRaffleReward(
                        bean.raffleid,
                        bean.message[0].period
                    )
                )
                dismiss()
            }
            else -> {
            }
        }
    }
}
