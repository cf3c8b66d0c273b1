/*
 * Binds one store offer to a row of the cash store list. The row shows the offer's name and price,
 * an image chosen by item type, and a tag badge. The tag decides the rest: a non-empty tag shows
 * the discount price with the original price struck through beside it, plus a badge whose colour
 * and text depend on the tag. An empty or null tag shows only the regular price and hides the
 * badge. Only the row's click layout is registered for child clicks.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.ClapStoreBean

class BalanceCashStoreAdapter : BaseQuickAdapter<ClapStoreBean, BaseViewHolder>(R.layout.bounty_cash_store_item_layout, ArrayList()) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ClapStoreBean) {
        helper.setText(R.id.mCashStoreName, item.name)

        val tipsView = helper.getView<RelativeLayout>(R.id.mCashStoreTipsLayout)
        val tipsTxt = helper.getView<AppCompatTextView>(R.id.mCashStoreTipsText)
        val image = helper.getView<AppCompatImageView>(R.id.mCashStoreImage)
        val discount = helper.getView<AppCompatTextView>(R.id.mCashStoreDiscountPrice)
        val prize = helper.getView<AppCompatTextView>(R.id.mCashStorePrize)

        // A tag marks a priced-down offer. For example, price 500 and discountPrice 300 put
        // formatted 300 in the main price view and formatted 500, struck through, in the secondary
        // view.
        if (item.tag != null && item.tag.isNotEmpty()) {
            discount.setNotGone(true)

            prize.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(item.discountPrice)

            discount.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(item.price)
            // Assigning flags replaces every other paint flag, so anti-aliasing has to be switched
            // back on afterwards.
            discount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            discount.paint.isAntiAlias = true
        } else {
            discount.setNotGone(false)
            prize.text = MoneyFormatUtils.getTwoDecimalDollarsByCents(item.price)
        }
        // Diamond and newbie chests share one picture. Lottery tickets alone load their picture
        // from the item's primaryImage URL instead of a bundled resource.
        when (item.itemType) {
            "cent" -> {
                image.setImageResource(R.mipmap.ic_store_cash_pic)
            }
            "coin" -> {
                image.setImageResource(R.mipmap.ic_store_coins_pic)
            }
            "silver_treasure_chest" -> {
                image.setImageResource(R.mipmap.ic_store_silver_chest_pic)
            }
            "copper_treasure_chest" -> {
                image.setImageResource(R.mipmap.ic_store_copper_chest_pic)
            }
            "gold_treasure_chest" -> {
                image.setImageResource(R.mipmap.ic_store_gold_chest_pic)
            }
            "diamond_treasure_chest" -> {
                image.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            }
            "newbie_treasure_chest" -> {
                image.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            }
            "lottery_ticket" -> {
                image.loadUrl(item.primaryImage)
            }
        }

        // INVISIBLE rather than GONE, so an untagged row keeps the badge's space and stays the
        // same height as a tagged one.
        if (item.tag == null || item.tag.isEmpty()) {
            tipsView.visibility = View.INVISIBLE
        } else {
            tipsView.setNotGone(true)
            when(item.tag){
                "limited-time"->{

                    tipsView.setBackgroundResource(R.drawable.bounty_store_tips_1_shape)
                    // The LIMITED_TIME template gets item.dif rendered as hours and minutes by
                    // TimeFormatUtils.
                    tipsTxt.text = String.format(mContext.getString(R.string.LIMITED_TIME), TimeFormatUtils.getFormatHMTime(item.dif))
                }
                "discount"->{
                    tipsView.setBackgroundResource(R.drawable.bounty_store_tips_2_shape)
                    tipsTxt.text = mContext.getString(R.string.SALE)
                }
                "special-discount"->{
                    tipsView.setBackgroundResource(R.drawable.bounty_store_tips_3_shape)
                    tipsTxt.text = mContext.getString(R.string.SPECIAL_DISCOUNT)
                }
                "limited-quantity"->{
                    tipsView.setBackgroundResource(R.drawable.bounty_store_tips_1_shape)
                    // Stock is turned into a string so it fills the template's string placeholder.
                    tipsTxt.text = String.format(mContext.getString(R.string._LEFT), item.stock.toString())
                }
            }
        }

        // Taps on the click layout reach whatever item-child click listener is attached to this
        // adapter.
        helper.addOnClickListener(R.id.mCashStoreClickLayout)
    }
}
