/*
 * Binds redemption history records into welfare_redeem_history_list_item rows. Each row shows the
 * gift cover image, the gift title, and create_time formatted by TimeFormatUtils.DateToString2YMD.
 * It also shows the exchange_name status label, whose text color is chosen from exchange_status.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.RedeemHistoryBean

class DebrisHistoryAdapter :
    BaseQuickAdapter<RedeemHistoryBean, BaseViewHolder>(R.layout.welfare_redeem_history_list_item, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: RedeemHistoryBean) {
        val orderStatus = helper.getView<TextView>(R.id.mRedeemHistoryOrderState)
        orderStatus.run {
            // Only statuses 0, 1 and 2 set a color. Any other value leaves the view's current text
            // color untouched.
            when (item.exchange_status) {
                0 -> setTextColor(Color.parseColor("#f5a623"))
                1 -> setTextColor(Color.parseColor("#4c76f4"))
                2 -> setTextColor(Color.parseColor("#978d89"))
            }
        }
        val mRedeemHistoryPic = helper.getView<ImageView>(R.id.mRedeemHistoryPic)
        mRedeemHistoryPic.run {
            loadUrl(item.gift_cover_pic)
        }
        // The status view was colored above and gets its text here. Each setText returns the
        // holder, so the calls chain on one BaseViewHolder.
        helper
            .setText(R.id.mRedeemHistoryGoodsName, item.gift_title)
            .setText(R.id.mRedeemHistoryTime, TimeFormatUtils.DateToString2YMD(item.create_time))
            .setText(R.id.mRedeemHistoryOrderState, item.exchange_name)
    }
}
