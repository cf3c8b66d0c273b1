/*
 * Binds CCNewNotificationContent items to a single layout with a claim button, always showing the
 * clapteam logo and hiding the reward area. convert sets the unread tip, title colour, send time,
 * title and content, then the claim button, and finally registers click listeners for the row and
 * the button. It follows the type 3 handling in CCNewNotificationAdapter, but every row's tip is
 * measured against MessageConstant.mClapTeamLastId.
 */
package com.ixrazo.messagecenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.UserNotificationStatisticsUtils
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent

class CCNewOfficialNotificationAdapter :
    BaseQuickAdapter<CCNewNotificationContent, BaseViewHolder>(R.layout.message_receive_cc_notification_item_layout, ArrayList()) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CCNewNotificationContent) {
        val mCCNewNotificationTitle = helper.getView<AppCompatTextView>(R.id.mCCNewNotificationTitle)
        val mCCNewNotificationContent = helper.getView<AppCompatTextView>(R.id.mCCNewNotificationContent)
        val mCCNotificationTime = helper.getView<AppCompatTextView>(R.id.mCCNotificationTime)
        val mCCNewNotificationLogo = helper.getView<AppCompatImageView>(R.id.mCCNewNotificationLogo)
        val mCCNotificationTips = helper.getView<AppCompatImageView>(R.id.mCCNotificationTips)
        val mCCNewNotificationRewardLayout = helper.getView<RelativeLayout>(R.id.mCCNewNotificationRewardLayout)
        val mCCNotificationClickBtn = helper.getView<AppCompatTextView>(R.id.mCCNotificationClickBtn)

        // The tip shows only when messageId exceeds mClapTeamLastId: message 51 shows it against a
        // threshold of 50, and message 50 does not.
        mCCNotificationTips.setNotGone(item.messageId > MessageConstant.mClapTeamLastId)
        // The title is faded when there is neither a claim state nor a jump page, or when
        // UserNotificationStatisticsUtils already records this message for the logged-in user.
        // Otherwise it is solid.
        if (item.claimStatus == 0 && item.jumpPage.isNullOrEmpty()) {
            mCCNewNotificationTitle.setTextColor(Color.parseColor("#66333333"))
        } else {
            if (UserNotificationStatisticsUtils.isHaveMsgByUserId(LoginUtils.getUserId(), item.messageId)) {
                mCCNewNotificationTitle.setTextColor(Color.parseColor("#66333333"))
            } else {
                mCCNewNotificationTitle.setTextColor(Color.parseColor("#333333"))
            }
        }
        mCCNotificationTime.text = TimeFormatUtils.getCCNotificationTime(recyclerView.context, item.sendTime)
        // The reward area is always hidden and the logo always shown here, so recycled rows never
        // carry these two states over.
        mCCNewNotificationRewardLayout.setNotGone(false)
        mCCNewNotificationLogo.setNotGone(true)
        mCCNewNotificationLogo.setImageResource(R.mipmap.ic_cc_notification_clapteam_def_logo)
        mCCNewNotificationTitle.text = item.title
        mCCNewNotificationContent.text = item.content


        // Only claimStatus 1 (Claim) and 2 (Claimed) show and restyle the button. Other values
        // hide it.
        mCCNotificationClickBtn.setNotGone(item.claimStatus == 1 || item.claimStatus == 2)
        when (item.claimStatus) {
            1 -> {
                mCCNotificationClickBtn.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
                mCCNotificationClickBtn.text = mContext.getString(R.string.Claim)
            }
            2 -> {
                mCCNotificationClickBtn.setBackgroundResource(R.drawable.common_color_26000000_radius_8_shape)
                mCCNotificationClickBtn.text = mContext.getString(R.string.Claimed)
            }
        }

        // The adapter's owner tells row taps from button taps by view id in its child click
        // listener.
        helper.addOnClickListener(R.id.mCCNewNotificationLayout)
            .addOnClickListener(R.id.mCCNotificationClickBtn)


    }

}
