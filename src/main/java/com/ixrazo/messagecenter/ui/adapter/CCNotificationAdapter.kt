package com.ixrazo.messagecenter.ui.adapter

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.provider.data.protocol.NotificationContent

import de.hdodenhof.circleimageview.CircleImageView

class CCNotificationAdapter :
    BaseQuickAdapter<NotificationContent, BaseViewHolder>(
        R.layout.message_cc_notification_list_other_item,
        ArrayList()
    ) {

    override fun convert(helper: BaseViewHolder, item: NotificationContent) {
        helper.setText(R.id.mCCNotificationTitle, item.title)
            .setText(R.id.mCCNotificationContent, item.content)
            .setText(R.id.mCCNotificationTime, TimeFormatUtils.getCCNotificationTime(mContext, item.sendTime))
        val mCCNotificationLogo: CircleImageView = helper.getView(R.id.mCCNotificationLogo)
        val mCCNotificationTipsImage : AppCompatImageView = helper.getView(R.id.mCCNotificationTipsImage)
        // Messages newer than the last seen id show the unread marker
        mCCNotificationTipsImage.setVisible(item.messageId > MessageConstant.mOthersLastId)

        // Only a jumpPage of exactly "reward" gets the box image; null, empty or any other value
        // falls back to the default image.
        val res: Int = if (item?.jumpPage.isNullOrEmpty()) {
            R.mipmap.ic_notification_center_def_image
        } else {
            if (item.jumpPage != "reward") {
                R.mipmap.ic_notification_center_def_image
            } else {
                R.mipmap.ic_notification_center_box_def_image
            }
        }

        // With no image URL the fallback is set directly, so the logo matches the jumpPage type
        // without a network load.
        if (item.image.isNullOrEmpty()) {
            mCCNotificationLogo.setImageResource(res)
        } else {
            mCCNotificationLogo.loadCustomUrl(
                item.image,
                res,
                res
            )
        }

        // Taps on this layout reach the adapter's child-click listener rather than its item-click
        // listener.
        helper.addOnClickListener(R.id.mCCNotificationClickLayout)

    }
}
