/*
 * Shows each gift card as a background image, loaded by Glide from url, with a dollar price.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GiftCardInfo

/**
 *礼品展示数据
 */
class GiftWithdrawalAdapter : BaseQuickAdapter<GiftCardInfo, BaseViewHolder>(R.layout.bounty_withdrawals_giftcard_item,
    ArrayList()
){

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: GiftCardInfo) {
        val tx_gift_dollar = helper.getView<TextView>(R.id.tx_gift_dollar)
        val im_gift_background = helper.getView<ImageView>(R.id.im_gift_background)
        // The price is cents plus fee, with fee defaulting to 0, divided by 100F. For example,
        // cents 500 and fee 25 show "$5.25". Null cents leaves the text unset.
        item.cents?.let {  tx_gift_dollar.text = "$" + ((it.toInt() + (item.fee ?: 0))/100F)};
        Glide.with(im_gift_background).load(item.url).into(im_gift_background)
    }


}
