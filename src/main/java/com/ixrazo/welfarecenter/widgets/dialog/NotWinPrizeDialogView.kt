/*
 * Shows a raffle result to a user who did not win. It displays the words of the first message, the
 * winner's name and head picture, and a date line over an animated background. initView starts the
 * animation and the overridden dismiss stops it. Continue posts ReadRaffleMessageEvent with the
 * raffle id and the first message's period, then dismisses.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.SpecialDateReplaceUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.provider.event.ReadRaffleMessageEvent
import com.ixrazo.welfarecenter.R
import kotlinx.android.synthetic.main.welfare_not_win_prize_dialog_layout.*

class NotWinPrizeDialogView(
    context: Context,
    val bean: Raffle
) : MyBaseDialogView(context), View.OnClickListener {

    private var animDrawable: AnimationDrawable? = null

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Only the first entry of bean.message is read. It must exist and be a MessageData, or the
        // index or the read throws here.
        mNotWinPrizeWord.text = bean.message[0].words
        mWinnerName.text = bean.message[0].username
        // Month and day are formatted separately from the same lottery_time and joined as "<month>
        // <day>. Raffle Winner."
        mWinnerTime.text = SpecialDateReplaceUtils.getTimeStampToMonth(bean.message[0].lottery_time) +
                " ${SpecialDateReplaceUtils.getTimeStampToDay(bean.message[0].lottery_time)}. Raffle Winner."
        // A null or empty headpic falls back to the relative path "headpic/default.png", which is
        // passed to loadUrl unchanged.
        if (bean.message[0].headpic != null && bean.message[0].headpic != "") {
            mWinnerHead.loadUrl(bean.message[0].headpic)
        } else {
            mWinnerHead.loadUrl("headpic/default.png")
        }
    }

    override fun initView() {
        // The cast throws if the background is not an AnimationDrawable. The reference is kept so
        // that dismiss can stop the animation.
        animDrawable = mNotWinPrizeImageBg.background as AnimationDrawable
        animDrawable?.start()
    }

    override fun initListener() {
        mNotWinContinue.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.welfare_not_win_prize_dialog_layout

    override fun dismiss() {
        super.dismiss()
        animDrawable?.stop()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mNotWinContinue -> {
                Bus.send(ReadRaffleMessageEvent(bean.raffleid, bean.message[0].period))
                dismiss()
            }
        }
    }

}
