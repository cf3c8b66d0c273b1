/*
 * Shows the withdrawal reward with the bean's condition and offers ways to earn toward it:
 * watching videos, playing games, or a bounty task whose row depends on two LoginUtils free-coin
 * flags. The video and game buttons return to the main activity and post a JumpToMainEvent, while
 * the task button hands off to the caller's listener. Every click logs an analytics event and
 * dismisses the dialog.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.UnlockConditionBean

/**
 * 一块提现弹框
 */
class OneDollarWithdrawalDialog(
    private val ctx: Context,
    val bean: UnlockConditionBean?,
    private val centsValue: Int,
    val listener: OneDollarWithdrawalClickListener
) : MyBaseNoDissmissDialogView(ctx), View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val dollars = "$" + MoneyFormatUtils.getTwoDecimalDollarsByCents(centsValue)

        // A null bean or condition shows "0".
        this.findViewById<AppCompatTextView>(R.id.mOneDollarWithdrawalCondition).text = (bean?.condition ?: 0).toString()
        this.findViewById<AppCompatTextView>(R.id.mOneDollarWithdrawalReward).text = dollars
        this.findViewById<AppCompatTextView>(R.id.mOneDollarWithdrawalTitle).text =
            "$dollars ${ctx.getString(R.string.withdrawal)}"
    }

    override fun initListeners() {
        // The row's visibility is decided once here from both flags, so a later change to either
        // flag does not update a dialog that is already built.
        this.findViewById<RelativeLayout>(R.id.mLayoutBountyTask).setNotGone(
            LoginUtils.showFreeCoinsPrivilege && LoginUtils.showFreeCoins
        )
        this.findViewById<AppCompatTextView>(R.id.mWatchVideoButton).setOnClickListener(this)
        this.findViewById<AppCompatTextView>(R.id.mPlayGameButton).setOnClickListener(this)
        this.findViewById<AppCompatTextView>(R.id.mBountyTaskButton).setOnClickListener(this)
        this.findViewById<AppCompatButton>(R.id.mGieItButton).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_one_dollar_withdrawal_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mWatchVideoButton -> {
                SensorUtils.addElementClickEvent("\$0.1cash_pop_click", "elementContent" to "watch_video")
                // The main activity is brought forward before the event is posted. The event
                // carries 0 for this button and 1 for the game button below, and its receiver
                // decides what to show.
                AppManager.getInstance().backToMainActivity()
                Bus.send(JumpToMainEvent(0))
            }

            R.id.mPlayGameButton -> {
                SensorUtils.addElementClickEvent("\$0.1cash_pop_click", "elementContent" to "play_game")
                AppManager.getInstance().backToMainActivity()
                Bus.send(JumpToMainEvent(1))
            }

            R.id.mBountyTaskButton -> {
                SensorUtils.addElementClickEvent("\$0.1cash_pop_click", "elementContent" to "bounty_task")
                // The dialog does not act on this itself, and what the task button does is left to
                // the listener passed in.
                listener.clickTaskEvent()
            }

            R.id.mGieItButton -> {
                SensorUtils.addElementClickEvent("\$0.1cash_pop_click", "elementContent" to "get_it")
            }
        }
        // Every branch, including the get-it button, ends by closing the dialog.
        dismiss()
    }

    interface OneDollarWithdrawalClickListener {
        fun clickTaskEvent()
    }
}
