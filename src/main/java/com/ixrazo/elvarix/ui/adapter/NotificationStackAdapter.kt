/*
 * Binds notification items into stacked rows with a title, a formatted send time, a picture whose
 * fallback depends on jumpPage, and an arrow that only the last row shows.
 */
package com.ixrazo.elvarix.ui.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.elvarix.R
import com.ixrazo.provider.data.protocol.NotificationContent

class NotificationStackAdapter : BaseQuickAdapter<NotificationContent, BaseViewHolder>(R.layout.main_notification_stack_view_layout, ArrayList()){
    override fun convert(helper: BaseViewHolder, item: NotificationContent) {
        helper.setText(R.id.mNotificationStackTitle, item.title)
                .setText(R.id.mNotificationStackTime, TimeFormatUtils.getCCNotificationTime(helper.itemView.context, item.sendTime))
        val picIv = helper.getView<AppCompatImageView>(R.id.mNotificationStackPic)
        val arrowIv = helper.getView<AppCompatImageView>(R.id.mNotificationStackArrowPic)
        val position = helper.adapterPosition
        // With three items, positions 0 and 1 hide the arrow and position 2 shows it.
        arrowIv.setVisible(position == mData.lastIndex)

        var defPic: Int = R.mipmap.ic_notification_center_def_image
        // A jumpPage of "reward" picks the box image, while null, empty or any other value keeps
        // the general default.
        if (item.jumpPage.isNullOrEmpty().not()){
            defPic = when(item.jumpPage!!){
                "reward" -> R.mipmap.ic_notification_center_box_def_image
                else -> R.mipmap.ic_notification_center_def_image
            }
        }
        // Without an image URL the default is set directly; otherwise the URL is loaded with
        // defPic passed for both extra arguments.
        if (item.image.isNullOrEmpty()){
            picIv.setImageResource(defPic)
        }else{
            picIv.loadCustomUrl(item.image, defPic, defPic)
        }

        // Arrow taps reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.mNotificationStackArrowPic)
    }
}
