/*
 * Binds chip exchange offers to list rows. Each row shows the comma-formatted quantity, a USD
 * price, a tier image picked from the quantity, and a background style picked from the offer's
 * condition. convert chooses the style and passes it to setViewBgStyle, which sets the shadow and
 * card backgrounds together. Clicks on the card layout are reported through the base adapter's
 * child click listener.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.GameExchangeListBean

class GameExchangeChipAdapter : BaseQuickAdapter<GameExchangeListBean, BaseViewHolder>(
    R.layout.challenge_game_exchange_chip_list_item_layout, arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: GameExchangeListBean) {
        helper.setText(
            R.id.mExchangeChipQuantity, addComma(item.quantity)
        ).setText(R.id.mExchangeChipPriceText, "$ " + MoneyFormatUtils.getCashFormatPoint2(item.price) + " USD")

        val priceLogo = helper.getView<AppCompatImageView>(R.id.mExchangeChipPriceLogo)
        val discountLabel = helper.getView<AppCompatTextView>(R.id.mExchangeDiscountLabelText)

        //根据数量设置不同的兑换档位图片
        when {
            // Tiers are: below 1,000,000 is level 1, up to 5,000,000 inclusive is level 2, up to
            // 10,000,000 inclusive is level 3, and anything above is level 4. For example, exactly
            // 1,000,000 falls to level 2.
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

        //根据服务端返回的Condition判断显示哪种样式，condition为FIRST_BILL(首单折扣)展示带有折扣样式，其它只显示蓝色基本样式
        if (!item.condition.isNullOrEmpty() && item.condition == "FIRST_BILL") {
            // Gives the integer percent of the current price over the original price, truncated by
            // toInt. A price of 4 against an original of 5 gives 80.
            val m = (item.price * 100 / item.originalPrice).toInt()  //现价 / 原价 = 折扣率
            discountLabel.text = "${m}% off"
            setViewBgStyle(helper, 2)
        } else {
            discountLabel.setVisible(false)
            setViewBgStyle(helper, 3)
        }
        helper.addOnClickListener(R.id.mExchangeChipBgLayout)
    }

    /**
     * Sets the shadow and card backgrounds as a pair for each style. A style number outside 1 to 3
     * leaves both backgrounds unchanged.
     */
    private fun setViewBgStyle(helper: BaseViewHolder, style: Int) {
        val shadowLayout = helper.getView<RelativeLayout>(R.id.mExchangeChipShadowLayout)
        val bgLayout = helper.getView<RelativeLayout>(R.id.mExchangeChipBgLayout)
        when (style) {
            1 -> {  //紫色背景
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
