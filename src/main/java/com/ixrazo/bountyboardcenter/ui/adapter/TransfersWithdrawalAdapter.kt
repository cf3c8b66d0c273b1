/*
 * Binds each Banktransfer option to a tile showing its dollar price, its local amount with a
 * channel mark from OtherFragment, and a background picked by type.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Banktransfer
import com.ixrazo.bountyboardcenter.ui.fragment.OtherFragment
import com.zj.views.ut.DPUtils

/**
 * 银行转账 数据展示
 */
class TransfersWithdrawalAdapter : BaseQuickAdapter<Banktransfer, BaseViewHolder>(R.layout.bounty_withdrawals_banktransfer_item,ArrayList()) {
    /**
     * Builds a new GradientDrawable on each call, filled with the given colour and rounded with
     * 12dp corners.
     */
    fun getBgDrawableByBankNo(color: Int): Drawable {
        val background = GradientDrawable()
        background.setColor(color)
        background.cornerRadius = DPUtils.dp2px(12.0f).toFloat()
        return background
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Banktransfer) {
        val tx_bank_dollar = helper.getView<TextView>(R.id.tx_bank_dollar)
        val im_bank_background = helper.getView<ImageView>(R.id.im_bank_background)
        val tx_new_cash_money = helper.getView<TextView>(R.id.tx_new_cash_money)
        item.cents?.let {
            // Uses the same formula as the gift cards: cents plus fee (0 if null) over 100F, so
            // 1000 and 50 give "$10.5".
            tx_bank_dollar.text = "$" + ((it.toInt() + (item.fee ?: 0))/100F)
        }
        // A null type is passed to otherChannelMoneyMark as an empty string.
        tx_new_cash_money.text = OtherFragment.otherChannelMoneyMark(item.type ?: "") + item.amount;
        // DIAMOND, PIX and SPARK get rounded colour fills, and four other types use drawables. Any
        // other type, or a null one, leaves the background unchanged.
        when(item.type){
            "DIAMOND" -> im_bank_background.setBackground(getBgDrawableByBankNo(Color.parseColor("#3F52F2")))
            "PAGBANK" -> im_bank_background.setBackgroundResource(R.drawable.icon_pagbank_trans)
            "PIX" -> im_bank_background.setBackground(getBgDrawableByBankNo(Color.parseColor("#30B5A6")))
            "SPARK" -> im_bank_background.setBackground(getBgDrawableByBankNo(Color.parseColor("#FEA30F")))
            "JAZZCASH" -> im_bank_background.setBackgroundResource(R.drawable.icon_jazzcash_trans)
            "EASYPAISA" -> im_bank_background.setBackgroundResource(R.drawable.icon_easypaisa_trans)
            "BANKTRANSFER" -> im_bank_background.setBackgroundResource(R.drawable.im_banktransfer_bk)
        }
    }


}
