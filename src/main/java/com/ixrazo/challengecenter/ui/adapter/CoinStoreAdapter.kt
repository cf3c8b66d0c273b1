/*
 * Renders coin store entries (GameClapCoinStore) as rows of a BaseQuickAdapter list, with one
 * convert call for each row that is bound. For each item it sets the name and chooses between a
 * plain price and a discount price shown beside the struck-through original. It also picks an
 * image from itemType and shows a coloured badge driven by tag. So tag controls two things at
 * once: the price layout and the badge. Taps on the row's click layout are passed to the adapter's
 * child click listener.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.GameClapCoinStore
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.challengecenter.R

class CoinStoreAdapter :
    BaseQuickAdapter<GameClapCoinStore, BaseViewHolder>(
        R.layout.challenge_coin_store_item_layout,
        arrayListOf()
    ) {


    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder,
        item: GameClapCoinStore
    ) {

        helper.setText(R.id.mGameCoinStoreName, item.name)

        val mGameCoinStoreTipsLayout =
            helper.getView<RelativeLayout>(R.id.mGameCoinStoreTipsLayout)
        val mGameCoinStoreTipsText =
            helper.getView<AppCompatTextView>(R.id.mGameCoinStoreTipsText)

        val mGameCoinStoreImage =
            helper.getView<AppCompatImageView>(R.id.mGameCoinStoreImage)

        val mGameCoinStoreDiscountPrice =
            helper.getView<AppCompatTextView>(R.id.mGameCoinStoreDiscountPrice)
        val mGameCoinStorePrize =
            helper.getView<AppCompatTextView>(R.id.mGameCoinStorePrize)

        // A non-empty tag marks the item as on offer: the main price text shows discountPrice and
        // the second view shows the original price struck through. With a null or empty tag only
        // price is shown and the second view is hidden.
        if (!item.tag.isNullOrEmpty()) {
            mGameCoinStoreDiscountPrice.setVisible(true)
            mGameCoinStorePrize.text = item.discountPrice.addComma()

            mGameCoinStoreDiscountPrice.text = item.price.addComma()
            val paint = mGameCoinStoreDiscountPrice.paint
            // Assigning flags replaces every existing paint flag with strike-through alone, which
            // is why anti-aliasing is switched back on in the next line.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
        } else {
            mGameCoinStoreDiscountPrice.setVisible(false)
            mGameCoinStorePrize.text = item.price.addComma()
        }

        // The image comes from itemType, and only lottery_ticket loads a remote image, from
        // primaryImage. Any other value sets no image here, so the view keeps whatever it already
        // showed.
        when (item.itemType) {
            "newbie_treasure_chest" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            "copper_treasure_chest" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_copper_chest_pic)
            "silver_treasure_chest" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_silver_chest_pic)
            "gold_treasure_chest" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_gold_chest_pic)
            "diamond_treasure_chest" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_legend_chest_pic)
            "lottery_ticket" -> mGameCoinStoreImage.loadUrl(item.primaryImage)
            "cent" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_cash_pic)
            "coin" -> mGameCoinStoreImage.setImageResource(R.mipmap.ic_store_coins_pic)
        }

        if (item.tag.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so rows with and
            // without a tag keep the same arrangement.
            mGameCoinStoreTipsLayout.visibility = View.INVISIBLE
        } else {
            mGameCoinStoreTipsLayout.setVisible(true)
            // A tag value not listed below shows the badge with whatever background and text it
            // already had.
            when (item.tag) {
                "special-discount" -> {
                    mGameCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_3_shape)
                    mGameCoinStoreTipsText.text = mContext.getString(R.string.SPECIAL_DISCOUNT)
                }
                "discount" -> {
                    mGameCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_2_shape)
                    mGameCoinStoreTipsText.text = mContext.getString(R.string.SALE)
                }
                "limited-time" -> {
                    mGameCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_1_shape)
                    // The LIMITED_TIME string is a format pattern that takes the remaining time,
                    // which TimeFormatUtils.getFormatHMTime formats from item.dif.
                    mGameCoinStoreTipsText.text =
                        String.format(
                            mContext.getString(R.string.LIMITED_TIME),
                            TimeFormatUtils.getFormatHMTime(item.dif)
                        )
                }
                "limited-quantity" -> {
                    mGameCoinStoreTipsLayout.setBackgroundResource(R.drawable.bounty_store_tips_1_shape)
                    // The stock is turned into text before it is given to the _LEFT pattern.
                    mGameCoinStoreTipsText.text =
                        String.format(mContext.getString(R.string._LEFT), "${item.stock}")
                }
            }
        }

        // This registers the whole click layout as a child click target, so the adapter's child
        // click listener gets this row's position.
        helper.addOnClickListener(R.id.mGameCoinStoreClickLayout)
    }
}
