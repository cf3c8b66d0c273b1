/*
 * Binds gold exchange offers to list rows in the same way as the chip rows, except that the price
 * is a comma-formatted amount with no currency text and ordinary offers use the purple style. The
 * quantity picks a tier image and the condition picks a background style, which setViewBgStyle
 * applies. Clicks on the card layout go to the base adapter's child click listener.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.GameExchangeListBean

class GameExchangeGoldAdapter : BaseQuickAdapter<GameExchangeListBean, BaseViewHolder>(
    R.layout.challenge_game_exchange_gold_list_item_layout, arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: GameExchangeListBean) {
        helper.setText(
            R.id.mExchangeGoldQuantity, addComma(item.quantity)
        ).setText(R.id.mExchangeGoldPriceText, addComma(item.price))

        val priceLogo = helper.getView<AppCompatImageView>(R.id.mExchangeGoldPriceLogo)
        val discountLabel = helper.getView<AppCompatTextView>(R.id.mExchangeDiscountLabelText)

        //根据数量设置不同的兑换档位图片
        when {
            // Uses the same tier bounds as the chip rows: 999,999 shows level 1, 5,000,000 shows
            // level 2, 10,000,000 shows level 3 and 10,000,001 shows level 4.
            item.quantity < 1000000 -> {
                priceLogo.setImageResource(R.mipmap.ic_game_exchange_quantity_level_1)
            }
            item.quantity <= 5000000 -> {
                priceLogo.setImageResource(R.mipmap.ic_game_exchange_quantity_level_2)
            }
            item.quantity <= 10000000 -> {
                priceLogo.setImageResource(R.mipmap.ic_game_exchange_quantity_level_3)
            }
            else -> {    //>10000000
                priceLogo.setImageResource(R.mipmap.ic_game_exchange_quantity_level_4)
            }
        }

        //根据服务端返回的Condition判断显示哪种样式，condition为FIRST_BILL(首单折扣)展示带有折扣样式，其它只显示普通样式
        if (!item.condition.isNullOrEmpty() && item.condition == "FIRST_BILL") {
            // Gives the truncated integer percent of price over originalPrice. A price of 90
            // against 120 gives 75.
            val m = (item.price * 100 / item.originalPrice).toInt()  //现价 / 原价 = 折扣率
            discountLabel.text = "${m}% off"
            setViewBgStyle(helper, 2)
        } else {
            discountLabel.setVisible(false)
            setViewBgStyle(helper, 1)
        }
        helper.addOnClickListener(R.id.mExchangeGoldBgLayout)
    }

    private fun setViewBgStyle(helper: BaseViewHolder, style: Int) {
        // Sets the shadow and card backgrounds as a pair for each style. An unknown style number
        // leaves the current backgrounds in place.
        val shadowLayout = helper.getView<RelativeLayout>(R.id.mExchangeColdShadowLayout)
        val bgLayout = helper.getView<RelativeLayout>(R.id.mExchangeGoldBgLayout)

        when (style) {
            1 -> {  //普通状态
                shadowLayout.setBackgroundResource(R.mipmap.ic_game_purple_shadow_bg)
                bgLayout.setBackgroundResource(R.drawable.common_gradient_6a3093_225_a044ff_radius_8_shape)
            }
            2 -> {  //黄色背景
                shadowLayout.setBackgroundResource(R.mipmap.ic_game_orange_shadow_bg)
                bgLayout.setBackgroundResource(R.drawable.common_gradient_f37335_225_fdc830_radius_8_shape)
            }
            3 -> {  //蓝色背景
                shadowLayout.setBackgroundResource(R.mipmap.ic_game_blue_shadow_bg)
                bgLayout.setBackgroundResource(R.drawable.common_gradient_1634b1_225_53aaee_shape)
            }
        }
    }
}
