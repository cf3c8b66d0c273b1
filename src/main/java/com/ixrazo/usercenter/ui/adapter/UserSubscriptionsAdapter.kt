/*
 * Binds subscription entries to rows. Each row shows a title, a subscriber count shortened by
 * StringUtils.num2k with " subscribers" appended, a logo, and a subscribe button whose background,
 * text colour and label follow subscribe_status. Both the button and the whole item are registered
 * as child clicks, so the owning screen tells them apart by view id.
 */
package com.ixrazo.usercenter.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.SubscribeDbBean
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.usercenter.R

class UserSubscriptionsAdapter : BaseQuickAdapter<SubscribeDbBean, BaseViewHolder>(R.layout.user_subscriptions_item, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: SubscribeDbBean) {
        helper.setText(R.id.mUserSubscribeName, item.title)
                .setText(R.id.mUserSubscribeNum, StringUtils.num2k(item.subscribers_num) + " subscribers")
        helper.getView<ImageView>(R.id.mUserSubscribePic).loadUrl(item.logo)
        // 0: not subscribed, 1: subscribed
        when (item.subscribe_status) {
            0 -> {
                helper.getView<TextView>(R.id.mUserSubscribeText).setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
                helper.getView<TextView>(R.id.mUserSubscribeText).setTextColor(Color.parseColor("#ffffff"))
                helper.getView<TextView>(R.id.mUserSubscribeText).text = "Subscribe"
            }
            1 -> {
                helper.getView<TextView>(R.id.mUserSubscribeText).setBackgroundResource(R.drawable.common_stroke_eeeeee_width_2_radius_8_shape)
                helper.getView<TextView>(R.id.mUserSubscribeText).setTextColor(Color.parseColor("#b0b0b0"))
                helper.getView<TextView>(R.id.mUserSubscribeText).text = "Subscribed"
            }
        }
        // These ids are delivered through the base adapter's item-child click listener, not the
        // plain item click listener.
        helper.addOnClickListener(R.id.mUserSubscribeText)
                .addOnClickListener(R.id.mUserSubscribeItemLayout)
    }
}
