/*
 * Shows each withdrawal ticket as an amount on a card whose background follows the ticket's
 * status. BaseQuickAdapter calls convert for every visible row, and a tap anywhere on the card is
 * reported to the adapter's child-click listener.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Ticket
import com.ixrazo.bountyboardcenter.ui.fragment.PayPalFragment
import com.ixrazo.bountyboardcenter.utils.BountyAnimationUtils

class WithdrawalsTipsAdapter :BaseQuickAdapter<Ticket, BaseViewHolder>(R.layout.bounty_withdrawals_tips_item, ArrayList()) {

    /**
     * Status strings that convert compares item.status against with an exact, case-sensitive
     * match.
     */
    companion object {
        //已锁定
        val LOCKED_STATE = "locked"

        //可提现
        val UNLOCKED_STATE = "unlocked"

        //已提现
        val WITHDRAWN = "withdrawn"
    }

    /**
     * A status outside these three leaves the background that the reused view last had.
     */
    override fun convert(helper: BaseViewHolder, item: Ticket) {
        val mWithdrawalsLayout = helper.getView<RelativeLayout>(R.id.mWithdrawalsLayout)
        helper.getView<AppCompatTextView>(R.id.mWithdrawalsTextTips).setNotGone(false)
        // The amount is stored in cents, and MoneyFormatUtils turns it into the text shown on the
        // card.
        helper.getView<AppCompatTextView>(R.id.mWithdrawalsText)
            .text = MoneyFormatUtils.getTwoDecimalDollarsByCents(item.centsValue)

        when (item.status) {
            LOCKED_STATE -> {
                mWithdrawalsLayout.setBackgroundResource(R.mipmap.ic_locked_tips_show_money_bg)
            }

            UNLOCKED_STATE -> {
                mWithdrawalsLayout.setBackgroundResource(R.mipmap.ic_unlocked_tips_show_money_bg)
                // 10 cents ticket shakes
                if (item.centsValue == 10 && item.type==PayPalFragment.TICKET) {
                    BountyAnimationUtils.chestShakingAnimation(mWithdrawalsLayout)
                }
            }

            WITHDRAWN ->{
                mWithdrawalsLayout.setBackgroundResource(R.mipmap.ic_withdrawals_tips_show_money_bg)
            }
        }

        // Registering the card as a child-click target lets the adapter's item child click
        // listener receive taps on it.
        helper.addOnClickListener(R.id.mWithdrawalsLayout)
    }
}
