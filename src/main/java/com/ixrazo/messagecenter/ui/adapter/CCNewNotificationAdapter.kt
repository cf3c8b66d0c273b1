/*
 * Binds CCNewNotificationContent rows in a RecyclerView, choosing one of three layouts by item
 * view type. convert first sets the time, unread tip and title colour for every type except 2. It
 * then styles icons, reward images and text by messageGroup. Last, for types 1 and 3, it writes
 * the title and content from the item. Two private helpers fill the last-comment text and time for
 * the comment group, and read state comes from UserNotificationStatisticsUtils, keyed by the
 * logged-in user id.
 */
package com.ixrazo.messagecenter.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.UserNotificationStatisticsUtils
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent
import com.zj.provider.common.widget.customview.EmojiTextView

class CCNewNotificationAdapter : BaseMultiItemQuickAdapter<CCNewNotificationContent, BaseViewHolder>(ArrayList()) {

    /**
     * Type 1 uses the normal layout, 3 the layout with a claim button and 2 the official layout.
     * BaseMultiItemQuickAdapter takes each row's view type from the item's getItemType.
     */
    init {
        addItemType(1, R.layout.message_normal_cc_notification_item_layout)
        addItemType(3, R.layout.message_receive_cc_notification_item_layout)
        addItemType(2, R.layout.message_official_cc_notification_item_layout)
    }

    /**
     * Shows the last comment's relative time in place of the send time. A zero commentTime hides
     * the field, and a missing lastCommentBean returns early, leaving whatever convert set before.
     */
    private fun showCommentTimeIfNeed(item: CCNewNotificationContent, mCCNotificationTime: AppCompatTextView) {
        val commentBean = item.lastCommentBean ?: return

        if (commentBean.commentTime == 0L) {
            mCCNotificationTime.setNotGone(false)
        } else {
            mCCNotificationTime.setNotGone(true)
            mCCNotificationTime.text = TimeFormatUtils.getTimeStringFromCurrent(recyclerView.context, commentBean.commentTime)
        }
    }

    private fun showLastCommentIfNeed(mCCNewNotificationContent: TextView, item: CCNewNotificationContent) {
        val commentBean = item.lastCommentBean
        // Prefix the content with the last commenter's name when there is one
        val prefix = if (commentBean?.commentUserName.isNullOrEmpty()) "" else commentBean?.commentUserName + ": "
        // A null bean or a blank name gives an empty prefix. So user name u1 with content hi shows
        // "u1: hi", and with no name it shows just "hi".
        EmojiTextView.formatEmojiForTextView(recyclerView.context, mCCNewNotificationContent, prefix + item.content)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CCNewNotificationContent) {
        val mCCNewNotificationTitle = helper.getView<AppCompatTextView>(R.id.mCCNewNotificationTitle)
        val mCCNewNotificationContent = helper.getView<TextView>(R.id.mCCNewNotificationContent)
        val mCCNotificationTime = helper.getView<AppCompatTextView>(R.id.mCCNotificationTime)
        val mCCNewNotificationLogo = helper.getView<AppCompatImageView>(R.id.mCCNewNotificationLogo)
        val mCCNotificationTips = helper.getView<AppCompatImageView>(R.id.mCCNotificationTips)
        val mCCNewNotificationRewardLogo = helper.getView<AppCompatImageView>(R.id.mCCNewNotificationRewardLogo)
        val mCCNewMoreRewardLogo = helper.getView<AppCompatImageView>(R.id.mCCNewNotificationMoreLogo)
        val mCCNewNotificationRewardLayout = helper.getView<RelativeLayout>(R.id.mCCNewNotificationRewardLayout)

        // Type 2 rows skip this block, so their time, tip and title colour are set only by the
        // clapteam branch below, if at all.
        if (helper.itemViewType != 2) {
            mCCNotificationTime.setNotGone(true)
            mCCNotificationTime.text = TimeFormatUtils.getCCNotificationTime(recyclerView.context, item.sendTime)
            // The unread tip shows only for ids above MessageConstant.mOthersLastId: with a
            // threshold of 100, message 101 shows it and message 100 does not.
            mCCNotificationTips.setNotGone(item.messageId > MessageConstant.mOthersLastId)
            // The title is faded when the row has no claim state (0) and no jump page, or when the
            // statistics store already records this message for the logged-in user. Otherwise it
            // uses the solid colour.
            if (item.claimStatus == 0 && item.jumpPage.isNullOrEmpty()) {
                mCCNewNotificationTitle.setTextColor(Color.parseColor("#66333333"))
            } else {
                if (UserNotificationStatisticsUtils.isHaveMsgByUserId(LoginUtils.getUserId(), item.messageId)) {
                    mCCNewNotificationTitle.setTextColor(Color.parseColor("#66333333"))
                } else {
                    mCCNewNotificationTitle.setTextColor(Color.parseColor("#333333"))
                }
            }
        }

        item.messageGroup?.run {
            when (this) {
                "announcement" -> {
                    // With no reward list, the reward area is hidden and the default announcement
                    // logo is shown instead.
                    if (item.reward.isNullOrEmpty()) {
                        mCCNewNotificationRewardLayout.setNotGone(false)
                        mCCNewNotificationLogo.setNotGone(true)
                        mCCNewNotificationLogo.setImageResource(R.mipmap.ic_cc_notification_announcement_def_logo)
                    } else {
                        mCCNewNotificationRewardLayout.setNotGone(true)
                        mCCNewNotificationLogo.setNotGone(false)
                        // Exactly one reward shows an icon for its itemType, and a type not listed
                        // keeps the image the recycled view already held. Two or more rewards show
                        // the "more" logo instead.
                        if (item.reward.size == 1) {
                            mCCNewNotificationRewardLogo.setNotGone(true)
                            mCCNewMoreRewardLogo.setNotGone(false)
                            when (item.reward.first().itemType) {
                                "coin" -> {
                                    //c-money
                                    mCCNewNotificationRewardLogo.setImageResource(R.mipmap.ic_cc_notification_c_money_logo)
                                }
                                "cent" -> {
                                    //u-money
                                    mCCNewNotificationRewardLogo.setImageResource(R.mipmap.ic_cc_notification_u_money_logo)
                                }
                                "silver_treasure_chest" -> {
                                    //银币
                                    mCCNewNotificationRewardLogo.setImageResource(R.mipmap.ic_cc_notification_silver_logo)
                                }
                                "diamond_treasure_chest","newbie_treasure_chest" -> {
                                    //钻石
                                    mCCNewNotificationRewardLogo.setImageResource(R.mipmap.ic_cc_notification_diamonds_logo)
                                }
                                "gold_treasure_chest" -> {
                                    //金币
                                    mCCNewNotificationRewardLogo.setImageResource(R.mipmap.ic_cc_notification_gold_logo)
                                }
                                "copper_treasure_chest" -> {
                                    mCCNewNotificationRewardLogo.setImageResource(R.mipmap.ic_cc_notification_copper_logo)
                                }
                            }
                        } else {
                            mCCNewNotificationRewardLogo.setNotGone(false)
                            mCCNewMoreRewardLogo.setNotGone(true)
                        }
                    }
                }
                "clips" -> {
                    //clips
                    mCCNewNotificationRewardLayout.setNotGone(false)
                    mCCNewNotificationLogo.setNotGone(true)
                    mCCNewNotificationLogo.setImageResource(R.mipmap.ic_cc_notification_clips_def_logo)
                }
                "comment" -> {
                    // Comment rows take the red tip from item.showRedTips rather than an id
                    // threshold, and they fill content and time from the last comment. The title
                    // icon lookup uses ?., so a null view is skipped.
                    mCCNewNotificationRewardLayout.setNotGone(false)
                    mCCNewNotificationLogo.setNotGone(false)
                    mCCNotificationTips.setNotGone(item.showRedTips)
                    helper.getView<ImageView>(R.id.cc_new_notification_title_icon)?.setNotGone(false)
                    showLastCommentIfNeed(mCCNewNotificationContent, item)
                    showCommentTimeIfNeed(item, mCCNotificationTime)
                    mCCNewNotificationLogo.setImageResource(R.drawable.cc_notification_comment_icon)
                    mCCNewNotificationTitle.setText(mContext.getString(R.string.comment))
                }
                "clapteam" -> {
                    //clapteams
                    mCCNewNotificationRewardLayout.setNotGone(false)
                    mCCNewNotificationLogo.setNotGone(true)
                    // Clapteam rows use MessageConstant.mClapTeamLastId as the tip threshold and
                    // set the send time again, which also covers type 2 rows skipped above.
                    mCCNotificationTips.setNotGone(item.messageId > MessageConstant.mClapTeamLastId)
                    mCCNotificationTime.setNotGone(true)
                    mCCNotificationTime.text = TimeFormatUtils.getCCNotificationTime(recyclerView.context, item.sendTime)
                    EmojiTextView.formatEmojiForTextView(recyclerView.context, mCCNewNotificationContent, item.content)
                    helper.getView<ImageView>(R.id.cc_new_notification_title_icon)?.setNotGone(true)
                    mCCNewNotificationLogo.setImageResource(R.mipmap.ic_cc_notification_clapteam_def_logo)
                    mCCNewNotificationTitle.setText(mContext.getString(R.string.Clapteam))
                }
            }
        }
        // This runs after the group branch, so for types 1 and 3 the title and content set there,
        // such as the comment prefix or the group title string, are replaced by item.title and
        // item.content. Type 2 keeps them.
        when (helper.itemViewType) {
            1 -> {
                mCCNewNotificationTitle.text = item.title
                mCCNewNotificationContent.text = item.content

            }
            3 -> {
                mCCNewNotificationTitle.text = item.title
                mCCNewNotificationContent.text = item.content
                val mCCNotificationClickBtn = helper.getView<AppCompatTextView>(R.id.mCCNotificationClickBtn)
                // Claim status 1 styles the button as Claim and 2 as Claimed. Any other value
                // leaves the button looking as it did at its previous bind.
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
            }
        }

        // Both child ids are registered for every type, and the adapter's owner tells taps apart
        // by view id in its child click listener.
        helper.addOnClickListener(R.id.mCCNotificationClickBtn)
            .addOnClickListener(R.id.mCCNewNotificationLayout)


    }

}
