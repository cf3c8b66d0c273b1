/*
 * Shows how far the user is toward unlocking a cash withdrawal: the bean's counter and condition
 * fill a progress bar and a "counter/condition" label, and the centsValue reward is formatted once
 * as a "$" string and reused in the reward, title and tip texts. Both buttons log a click event
 * and close the dialog, and only the invite button also jumps to the "clapTeam" route.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.UnlockConditionBean

/**
 * 五块提现弹框
 */
class FiveDollarWithdrawalDialog(
    val ctx: Context,
    val bean: UnlockConditionBean?,
    private val centsValue: Int
) : MyBaseNoDissmissDialogView(ctx), View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A null bean or null fields fall back to 0, which gives a "0/0" label and a bar with max
        // 0.
        val progress = bean?.counter ?: 0
        val condition = bean?.condition ?: 0
        // Built once so the reward, title and tips always show the same amount.
        val dollars = "$" + MoneyFormatUtils.getTwoDecimalDollarsByCents(centsValue)

        this.findViewById<AppCompatTextView>(R.id.mFiveDollarWithdrawalCondition).text = condition.toString()
        this.findViewById<AppCompatTextView>(R.id.mFiveDollarWithdrawalReward).text = dollars
        // With counter 2 and condition 5 this reads "2/5".
        this.findViewById<AppCompatTextView>(R.id.mFiveDollarWithdrawalProgressNum).text = "$progress/$condition"
        // max is set before progress because ProgressBar clamps progress to the current max. In
        // the reverse order, a progress of 150 set while max is still the default 100 would be cut
        // to 100.
        this.findViewById<ProgressBar>(R.id.mFiveDollarWithdrawalProgress).max = condition
        this.findViewById<ProgressBar>(R.id.mFiveDollarWithdrawalProgress).progress = progress
        this.findViewById<AppCompatTextView>(R.id.mFiveDollarWithdrawalTitle).text =
            "$dollars ${ctx.getString(R.string.withdrawal)}"
        // The arguments go in as condition, then dollars, and the resource's placeholders must
        // follow that order.
        this.findViewById<AppCompatTextView>(R.id.mFiveDollarWithdrawalTips).text = String.format(
            context.getString(R.string.Invite_friends_to_unlock_cash_coupon),
            condition.toString(),
            dollars
        )
    }

    override fun initListeners() {
        this.findViewById<AppCompatButton>(R.id.mGieItButton).setOnClickListener(this)
        this.findViewById<AppCompatButton>(R.id.mInviteMoreFriendsButton).setOnClickListener(this)
    }

    override fun getLayoutId() = R.layout.bounty_five_dollar_withdrawal_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mInviteMoreFriendsButton -> {
                SensorUtils.addElementClickEvent("\$5cash_pop_click", "elementContent" to "invite_friend")
                AppJumpUtils.internalJumpApp("clapTeam", context)
            }

            R.id.mGieItButton -> {
                SensorUtils.addElementClickEvent("\$5cash_pop_click", "elementContent" to "get_it")
            }
        }
        // Runs after every click, so both buttons close the dialog once their branch is done.
        dismiss()
    }
}
