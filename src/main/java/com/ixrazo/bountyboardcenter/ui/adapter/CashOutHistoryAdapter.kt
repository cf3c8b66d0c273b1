/*
 * Binds one cash-out record to a row of the withdrawal history list. The status code (0, 1 or 2)
 * sets the status label and the amount colour. A currency symbol is derived from the lowercased
 * payout type, and the amount is written with it. Next, a type-specific branch, matched on the
 * type exactly as stored, writes the fee line. For several channels it also rewrites the amount
 * using the mark from OtherFragment.otherChannelMoneyMark. The fee row's visibility is set last
 * from the status, so the status block's own visibility calls are always superseded. The record's
 * start time is shown as a year-month-day date.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Detail
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.ixrazo.bountyboardcenter.ui.activity.OtherWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.fragment.OtherFragment

import java.util.Locale

class CashOutHistoryAdapter(private val payerMax: PayerMax?) : BaseQuickAdapter<Detail, BaseViewHolder>(R.layout.bounty_cash_out_history_item, ArrayList()) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Detail) {
        val state = helper.getView<TextView>(R.id.mCashOutHistoryState)
        val money = helper.getView<TextView>(R.id.mCashOutHistoryMoney)
        val fee = helper.getView<TextView>(R.id.mCashOutHistoryFee)
        val time = helper.getView<TextView>(R.id.mCashOutHistoryTime)

        when (item.status) {
            0 -> {
                state.text = mContext.getString(R.string.Processing)
                money.setTextColor(Color.parseColor("#E6E5DF"))
                fee.setNotGone(true)
            }
            1 -> {
                state.text = mContext.getString(R.string.Completed)
                money.setTextColor(Color.parseColor("#10B178"))
                fee.setNotGone(false)
            }
            2 -> {
                state.text = mContext.getString(R.string.Declined)
                money.setTextColor(Color.parseColor("#E40E0E"))
                fee.setNotGone(false)
            }
        }
        // Lowercasing with Locale.ENGLISH keeps the match independent of the device locale. For
        // example, "GCash" becomes "gcash" and maps to "₱", and any type not listed falls back to
        // "$".
        val money01 = when (item.type.toLowerCase(Locale.ENGLISH)) {
            "gcash", "paymaya", "coins" -> "₱"
            "ovo", "gopay" -> "Rp"
            "dana" -> "Rp"
            else -> "$"
        }
        // Only the "$" case goes through the two-decimal formatter. Other symbols are followed
        // directly by the raw cents value, so "ovo" with 15000 shows "Rp15000".
        money.text = if (money01 == "$") {
            money01 + MoneyFormatUtils.getTwoDecimalDollarsByCents(item.cents)
        } else {
            money01 + item.cents
        }

        when {
            item.type == "MOBILE_TOPUP" -> {
                val feeTxt = if (money01 == "$") {
                    String.format(mContext.getString(R.string.Refill_service_fee), MoneyFormatUtils.getTwoDecimalDollarsByCents(item.centsForFee))
                } else {
                    // Non-dollar top-ups get the raw fee value, and every "$" in the formatted
                    // text is swapped for the local symbol.
                    String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee).replace("$", money01)
                }
                fee.text = feeTxt
            }
            item.type == "GIFTCARD" -> {
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), MoneyFormatUtils.getTwoDecimalDollarsByCents(item.centsForFee))
                // Gift cards always use the two-decimal formatter for the fee and prefix the
                // Gift_Card label to it.
                fee.text = "${mContext.getString(R.string.Gift_Card)}$feeTxt"
            }
            item.type == "BANKTRANSFER" -> {
                // Each branch from here to PIX has the same shape: the amount becomes the
                // channel's mark, a space and the raw cents. The fee gets the channel name as a
                // prefix, and each "$" is replaced with that mark.
                money.text = "${OtherFragment.otherChannelMoneyMark(item.type)} ${item.cents}"
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "BANKTRANSFER $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            item.type == "EASYPAISA" -> {
                money.text = "${OtherFragment.otherChannelMoneyMark(item.type)} ${item.cents}"
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "EASYPAISA $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            item.type == "JAZZCASH" -> {
                money.text = "${OtherFragment.otherChannelMoneyMark(item.type)} ${item.cents}"
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "JAZZCASH $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            item.type == "PAGBANK" -> {
                money.text = "${OtherFragment.otherChannelMoneyMark(item.type)} ${item.cents}"
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "PAGBANK $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            item.type == "DIAMOND" -> {
                money.text = "${OtherFragment.otherChannelMoneyMark(item.type)} ${item.cents}"
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "DIAMOND $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            item.type == "SPARK" -> {
                val money02 = OtherFragment.otherChannelMoneyMark(item.type)
                // SPARK is the one channel whose mark may be "$". In that case its amount is
                // formatted to two decimals, and the later "$" replacement leaves the fee text
                // unchanged.
                money.text = if (money02 == "$") {
                    "$money02 ${MoneyFormatUtils.getTwoDecimalDollarsByCents(item.cents)}"
                } else {
                    "$money02 ${item.cents}"
                }
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "SPARK $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            item.type == "PIX" -> {
                money.text = "${OtherFragment.otherChannelMoneyMark(item.type)} ${item.cents}"
                val feeTxt = String.format(mContext.getString(R.string.Refill_service_fee), item.centsForFee)
                fee.text = "PIX $feeTxt".replace("$", OtherFragment.otherChannelMoneyMark(item.type))
            }
            else -> {
                // Types with no branch use the PayPal fee template. For a non-dollar symbol, "$"
                // becomes that symbol and "PayPal" becomes the display name from
                // OtherWithDrawActivity.otherWay, keyed by the lowercased type. The name is an
                // empty string when the type has no entry.
                val feeTxt = if (money01 == "$") {
                    String.format(mContext.getString(R.string.PayPal_service_fee), MoneyFormatUtils.getTwoDecimalDollarsByCents(item.centsForFee)).replace("$", money01)
                } else {
                    String.format(mContext.getString(R.string.PayPal_service_fee), item.centsForFee).replace("$", money01).replace("PayPal", OtherWithDrawActivity.otherWay[item.type.toLowerCase(Locale.ENGLISH)]
                        ?: "")
                }
                fee.text = feeTxt
            }
        }
        // The fee row is hidden for completed and declined records and shown for every other status.
        fee.setNotGone(item.status != 1 && item.status != 2)
        // Converting through toString then toLong accepts either a numeric or a numeric-string
        // startTime. A value that does not parse as a long throws NumberFormatException here.
        time.text = TimeFormatUtils.DateToStringYMD(item.startTime.toString().toLong())

        // Taps on the row's click layout reach this adapter's item-child click listener.
        helper.addOnClickListener(R.id.mCashOutHistoryClickLayout)
    }
}
