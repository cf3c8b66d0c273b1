/*
 * Binds each ClapStoreBean to a store tile showing its name, a pay button styled by costType, a
 * price area, a product image chosen by itemType and a badge chosen by tag. The price area
 * switches between a single price and a struck-through original next to the discounted price. The
 * tag drives two separate decisions: whether the price pair is shown and which badge text appears.
 * As a result, any item with a non-empty tag is shown with both prices. Taps on the pay button are
 * registered as child clicks for the hosting screen to handle.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.ClapStoreBean

/**
 * 收益商店ADAPTER
 */
class ClapCoinStoreAdapter :
    BaseQuickAdapter<ClapStoreBean, BaseViewHolder>(
        R.layout.bounty_clap_coin_store_item_layout,
        ArrayList()
    ) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ClapStoreBean?) {
        // A null item returns at once and leaves the tile's views as they were.
        if (null == item) {
            return
        }
        helper.setText(R.id.mCoinStoreName, item.name)
        val mCoinStoreTipsLayout: RelativeLayout = helper.getView(R.id.mCoinStoreTipsLayout)
        val mCoinStoreTipsText: AppCompatTextView = helper.getView(R.id.mCoinStoreTipsText)
        val mCoinStoreImage: AppCompatImageView = helper.getView(R.id.mCoinStoreImage)
        val mCoinStoreDiscountPrice: AppCompatTextView =
            helper.getView(R.id.mCoinStoreDiscountPrice)
        val mCoinStorePrize: AppCompatTextView = helper.getView(R.id.mCoinStorePrize)
        val mCoinStoreClickLayout: LinearLayout = helper.getView(R.id.mCoinStoreClickLayout)
        val ic_price_im: AppCompatImageView = helper.getView(R.id.ic_price_im)
        // Only a costType exactly equal to "cent" gets the cent button background and icon. Every
        // other value falls to the else styling.
        if (item.costType.equals("cent")) {
            mCoinStoreClickLayout.setBackgroundResource(R.drawable.bounty_color_fea30f_radius_8_shape_cent)
            ic_price_im.setImageResource(R.mipmap.ic_main_head_new_d_money_logo)
        } else {
            mCoinStoreClickLayout.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
            ic_price_im.setImageResource(R.mipmap.ic_game_clap_cc_white_logo)
        }

        //打折
        if (item.tag.isNotEmpty()) {
            mCoinStoreDiscountPrice.setNotGone(true)
            if (item.costType.equals("cent")) {
                // Cent amounts are divided by 100.0 and printed with Double.toString, with no
                // grouping, so 250 shows as "2.5" and 300 as "3.0". Other cost types go through
                // addComma instead.
                mCoinStorePrize.text =
                    (item.discountPrice / 100.0).toString()
                mCoinStoreDiscountPrice.text = (item.price / 100.0).toString()
            } else {
                mCoinStorePrize.text = item.discountPrice.addComma()
                mCoinStoreDiscountPrice.text = item.price.addComma()
            }
            // Assigning flags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is switched back on right after.
            mCoinStoreDiscountPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            mCoinStoreDiscountPrice.paint.isAntiAlias = true
        } else {
            // Without a tag, only mCoinStorePrize carries the price, and the struck-through view
            // gets setNotGone(false).
            mCoinStoreDiscountPrice.setNotGone(false)
            mCoinStorePrize.text = if (item.costType.equals("cent")) {
                (item.price / 100.0).toString()
            } else {
                item.price.addComma()
            }
        }

        // Only lottery tickets load a remote image, from primaryImage. The other listed types use
        // bundled pictures, with the diamond and newbie chests sharing one, and an unlisted
        // itemType leaves the image as it was.
        when (item.itemType) {
            //彩票
            "lottery_ticket" -> {
                mCoinStoreImage.loadUrl(item.primaryImage)
            }
            //钻石宝箱
            "diamond_treasure_chest" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            }
            //黄金宝箱
            "gold_treasure_chest" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_gold_chest_pic)
            }
            //白银宝箱
            "silver_treasure_chest" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_silver_chest_pic)
            }
            //现金
            "cent" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_cash_pic)
            }
            //金币
            "coin" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_coins_pic)
            }
            //青铜宝箱
            "copper_treasure_chest" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_copper_chest_pic)
            }
            //新手礼包
            "newbie_treasure_chest" -> {
                mCoinStoreImage.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            }
        }

        when {
            // INVISIBLE keeps the badge's space in the layout, unlike the setNotGone calls in the
            // other branches.
            item.tag.isEmpty() -> {
                mCoinStoreTipsLayout.setVisibility(View.INVISIBLE)
            }
            //特价
            item.tag == "special-discount" -> {
                mCoinStoreTipsLayout.setNotGone(true)
                mCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_3_shape)
                mCoinStoreTipsText.text = mContext.getString(R.string.SPECIAL_DISCOUNT)
            }
            //现在打折
            item.tag == "limited-time" -> {
                mCoinStoreTipsLayout.setNotGone(true)
                mCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_1_shape)
                // The remaining time in item.dif is formatted by getFormatHMTime and inserted into
                // the LIMITED_TIME template with String.format.
                mCoinStoreTipsText.text =
                    String.format(
                        mContext.getString(R.string.LIMITED_TIME),
                        TimeFormatUtils.getFormatHMTime(item.dif)
                    )
            }
            //打折
            item.tag == "discount" -> {
                mCoinStoreTipsLayout.setNotGone(true)
                mCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_2_shape)
                mCoinStoreTipsText.text = mContext.getString(R.string.SALE)
            }
            //倒计数
            item.tag == "limited-quantity" -> {
                mCoinStoreTipsLayout.setNotGone(true)
                mCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_1_shape)
                mCoinStoreTipsText.text =
                    String.format(mContext.getString(R.string._LEFT), item.stock.toString())
            }
            else -> {
                // An unrecognised non-empty tag shows the badge without setting its background or
                // text.
                mCoinStoreTipsLayout.setNotGone(true)
            }
        }
        // Registers the pay button for BaseQuickAdapter's child-click callback, so the host's
        // OnItemChildClickListener receives the tapped position.
        helper.addOnClickListener(R.id.mCoinStoreClickLayout)
    }
}
