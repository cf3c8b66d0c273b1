/*
 * Binds each TicketWay withdrawal option: item.type chooses the card colour, watermark, dollar
 * text colour and currency prefix, and then the price and dollar texts are filled.
 * getBgDrawableByBankNo builds each card background fresh. The dollar text's starting colours are
 * cached in a view tag on first bind, so unrecognised types can restore them on a reused view.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.TicketWay
import com.zj.views.ut.DPUtils

class WithdrawalsMoneyAdapter : BaseQuickAdapter<TicketWay, BaseViewHolder>
    (R.layout.bounty_withdrawals_money_item, ArrayList()) {

    /**
     * Returns a new rounded rectangle filled with the given colour, with its 12dp corner radius
     * converted to pixels by DPUtils. It takes only a colour; nothing is looked up by bank.
     */
    fun getBgDrawableByBankNo(colorTx: Int): Drawable {
        val drawable = GradientDrawable()
        // 内容背景色
        drawable.setColor(colorTx)
        // 视图圆角
        drawable.cornerRadius = DPUtils.dp2px(12f).toFloat()

        return drawable
    }

    override fun convert(helper: BaseViewHolder, item: TicketWay) {
        val txPrice = helper.getView<TextView>(R.id.tx_money)
        val txDollar = helper.getView<TextView>(R.id.tx_dollar)
        val imBg: ViewGroup = helper.getView<ConstraintLayout>(R.id.way_imageView)
        val imWaterMark = helper.getView<ImageView>(R.id.im_water_mark)
        // Saved only while the tag is empty, so it keeps the layout's own colours rather than a
        // provider colour set by an earlier bind of the same view.
        if (txDollar.getTag(R.id.tx_dollar) == null) txDollar.setTag(R.id.tx_dollar, txDollar.textColors)
        // The prefix stays Rp for ovo, dana and gopay, becomes ₱ for gcash, paymaya and coins, and
        // is empty for any other type.
        var rpStr = "Rp"
        when (item.type) {
            "gcash" -> {
                imBg.background = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_gcash))
                imWaterMark.setImageResource(R.drawable.im_watermark_gcash)
                txDollar.setTextColor(ContextCompat.getColor(mContext, R.color.color_gcash))
                rpStr = "₱"
            }
            "paymaya" -> {
                imBg.background = getBgDrawableByBankNo(ContextCompat.getColor(mContext,R.color.color_paymaya))
                imWaterMark.setImageResource(R.drawable.im_watermark_paymaya)
                txDollar.setTextColor(ContextCompat.getColor(mContext, R.color.color_paymaya))
                rpStr = "₱"
            }
            "ovo" -> {
                imBg.background = getBgDrawableByBankNo(ContextCompat.getColor(mContext,R.color.color_ovo))
                imWaterMark.setImageResource(R.drawable.im_watermark_ovo)
                txDollar.setTextColor(ContextCompat.getColor(mContext, R.color.color_ovo))
            }
            "dana" -> {
                imBg.background = getBgDrawableByBankNo(ContextCompat.getColor(mContext,R.color.color_dana))
                imWaterMark.setImageResource(R.drawable.im_watermark_dana)
                txDollar.setTextColor(ContextCompat.getColor(mContext, R.color.color_dana))
            }
            "gopay" -> {
                imBg.background = getBgDrawableByBankNo(ContextCompat.getColor(mContext,R.color.color_gopay))
                imWaterMark.setImageResource(R.drawable.im_watermark_gopay)
                txDollar.setTextColor(ContextCompat.getColor(mContext, R.color.color_gopay))
            }
            "coins" -> {
                imBg.background = getBgDrawableByBankNo(ContextCompat.getColor(mContext, R.color.color_coins))
                imWaterMark.setImageResource(R.drawable.im_watermark_coins)
                txDollar.setTextColor(ContextCompat.getColor(mContext, R.color.color_coins))
                rpStr = "₱"
            }
            else -> {
                // Unrecognised types clear the background and watermark, so nothing from a
                // previous row stays on a reused view.
                imBg.background = null
                imWaterMark.setImageDrawable(null)
                txDollar.setTextColor(txDollar.getTag(R.id.tx_dollar) as ColorStateList)
                rpStr = ""
            }
        }
        // For example, type gcash with centsValue 500 reads ₱500, while an unrecognised type shows
        // 500 alone.
        txPrice.text = rpStr + item.centsValue
        // dollar is divided by 100 before display, e.g. 250 shows $2 for an integer value or $2.5
        // for a floating-point one.
        txDollar.text = "$" + item.dollar.div(100)
    }
}
