/*
 * Binds each PayerMax payout option to a card, with a case-sensitive match on item.bank choosing
 * the icon, an optional label and the card background. BaseQuickAdapter reuses view holders, so
 * convert first resets the label's visibility, the icon's visibility and the label colour, and
 * each branch then changes only what differs from that state. Most branches colour the card with a
 * new rounded drawable from getBgDrawableByBankNo, and a few use a drawable resource instead.
 * Every branch sets the background, so no background carries over from an earlier item.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.PayerMax
import com.zj.views.ut.DPUtils

class WithdrawalsWayAdapter : BaseQuickAdapter<PayerMax, BaseViewHolder>(R.layout.bounty_withdrawals_way_item, ArrayList()) {


    /**
     * Builds a new GradientDrawable on each call, filled with fillColor and with corners rounded
     * by 12dp converted to pixels, so no two cards share one drawable instance.
     */
    fun getBgDrawableByBankNo(fillColor:Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(fillColor)

        //　设置圆角弧度
        val radius = DPUtils.dp2px(12f)
        drawable.cornerRadius = radius.toFloat()
        return drawable
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: PayerMax) {
        val mDateSelectImageView = helper.getView<AppCompatImageView>(R.id.way_imageView)
        val mBk = helper.getView<ConstraintLayout>(R.id.item_bk)
        val txMobile = helper.getView<TextView>(R.id.tx_mobile)

        // These defaults undo changes from the previous item shown in this reused view: a PAGBANK
        // row hides the icon, and most labelled rows show the label.
        txMobile.visibility = View.GONE
        mDateSelectImageView.visibility = View.VISIBLE
        // The label colour from the layout is kept on the view the first time it is bound, and
        // restored on every bind so a colour set by an earlier item does not carry over.
        val layoutTextColors = (txMobile.getTag(R.id.tx_mobile) as? ColorStateList)
            ?: txMobile.textColors.also { txMobile.setTag(R.id.tx_mobile, it) }
        txMobile.setTextColor(layoutTextColors)

        // Matching is exact and case-sensitive, and the strings mix upper and lower case, so "pix"
        // would not match "PIX". Any bank string that is not listed falls through to the
        // mobile-recharge branch.
        when (item.bank) {
            "DIAMOND" -> {
                txMobile.visibility = View.GONE
                mDateSelectImageView.setImageResource(R.drawable.icon_cash_diamond)
                // Color.parseColor reads an RRGGBB hex string as an opaque colour.
                val bgDrawable = getBgDrawableByBankNo(Color.parseColor("#3F52F2"))
                mBk.background = bgDrawable
            }
            "PIX" -> {
                mDateSelectImageView.setImageResource(R.drawable.icon_cash_pix)
                val bgDrawable = getBgDrawableByBankNo(Color.parseColor("#30B5A6"))
                mBk.background = bgDrawable
            }
            "gift" -> {
                // The label and its gift colour apply only to this row. The colour is put back by
                // the restore step above on the next bind.
                txMobile.visibility = View.VISIBLE
                txMobile.text = mContext.getString(R.string.Gift_Card)
                txMobile.setTextColor(ContextCompat.getColor(mContext, R.color.color_gift_card));
                mDateSelectImageView.setImageResource(R.drawable.icon_gift_card)
                // A drawable resource is used here in place of a generated rounded drawable, so
                // the corner radius comes from the resource.
                mBk.setBackgroundResource(R.drawable.im_gift_withdraw)
            }
            "gopay" -> {
                mDateSelectImageView.setImageResource(R.drawable.ic_new_gopay)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_gopay))
                mBk.background = bgDrawable
            }
            "ovo" -> {
                mDateSelectImageView.setImageResource(R.drawable.ic_new_ovo)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_ovo))
                mBk.background = bgDrawable
            }
            "dana" -> {
                mDateSelectImageView.setImageResource(R.drawable.ic_new_dana)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_dana))
                mBk.background = bgDrawable
            }
            "paymaya" -> {
                mDateSelectImageView.setImageResource(R.drawable.ic_new_paymaya)  // paymaya
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_paymaya))
                mBk.background = bgDrawable
            }
            "SPARK" -> {
                txMobile.visibility = View.VISIBLE
                // The label keeps the colour from the layout because this branch does not call
                // setTextColor.
                txMobile.text ="SPARK"
                mDateSelectImageView.setImageResource(R.mipmap.icon_spark_icon)
                val bgDrawable = getBgDrawableByBankNo(Color.parseColor("#FEA30F"))
                mBk.background = bgDrawable
            }
            "PAGBANK" -> {
                // PAGBANK shows neither icon nor label, so its background resource is the whole
                // card. The icon is shown again by the reset above when the view is reused.
                txMobile.visibility = View.GONE
                mDateSelectImageView.visibility = View.GONE
                mBk.setBackgroundResource(R.drawable.icon_pagbank_normal_bk)
            }
            "JAZZCASH" ->{
                txMobile.visibility = View.GONE
                mDateSelectImageView.setImageResource(R.drawable.icon_jazz_cash_normal)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_jazz))
                mBk.background = bgDrawable
            }
            "EASYPAISA" ->{
                mDateSelectImageView.setImageResource(R.drawable.icon_easypaisd_normal)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_easypaisa))
                mBk.background = bgDrawable
            }
            "BANKTRANSFER" ->{ //icon_banktransfer
                // The label text is fixed in code here rather than read from a string resource.
                txMobile.visibility = View.VISIBLE
                txMobile.text ="Bank Transfer"
                mDateSelectImageView.setImageResource(R.drawable.icon_banktransfer)
                mBk.setBackgroundResource(R.drawable.im_banktransfer_bk)
            }
            "gcash" -> {
                mDateSelectImageView.setImageResource(R.drawable.ic_new_gcash)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_gcash))
                mBk.background = bgDrawable
            }
            "coins" -> {
                mDateSelectImageView.setImageResource(R.drawable.ic_new_coins)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_coins))
                mBk.background = bgDrawable
            }
            else -> {
                // This is the fallback for every unmatched bank value. The label is shown in
                // white, and the next bind restores the colour from the layout.
                txMobile.visibility = View.VISIBLE
                txMobile.text ="Mobile Recharge"
                txMobile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mDateSelectImageView.setImageResource(R.mipmap.im_mobile_recharge)
                val bgDrawable = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_mobile_rec))
                mBk.background = bgDrawable
            }
        }
    }
}
