/*
 * Binds each current challenge ranking entry into a row: user name, video title, formatted vote
 * count, video cover, avatar with rank, a selected or unselected background, the rank change, and
 * a reward badge when the row's position falls in the item's reward range. convert runs every step
 * for each row. onRankChanged fills the change text and arrow, showLineStyle colours the row by
 * the constructor's style, and showRewardInfo fills the reward views, then shows or hides their
 * group. The whole row and the avatar are registered as child click targets.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadResId
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.widgets.UserRankingTopPictureView
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean
import kotlin.math.abs

/**
 * style is read on every bind and should be STYLE_FROM_LIST or STYLE_FROM_DIALOG. Other values
 * leave the divider and name colours as the recycled row last had them.
 */
class ChallengeMyRankingAdapter(
    val style: Int
) : BaseQuickAdapter<ChallengeRankingItemBean, BaseViewHolder>(
    R.layout.browse_challenge_my_ranking_item_layout, mutableListOf()
) {

    companion object {

        const val STYLE_FROM_LIST = 0

        const val STYLE_FROM_DIALOG = 1

    }


    /**
     * The sign of rankUp picks the display: positive shows the number with the rank_up arrow,
     * negative shows its absolute value with rank_down, and zero shows "-" with the arrow hidden.
     * A null item changes nothing.
     */
    private fun onRankChanged(helper: BaseViewHolder, item: ChallengeRankingItemBean?) {
        item?.apply {
            if (rankUp > 0) {
                helper.setText(R.id.mTvRankingChange, "$rankUp")
                helper.setVisible(R.id.mImgRankingChange, true)
                val imageUpView: ImageView = helper.getView(R.id.mImgRankingChange)
                imageUpView.loadResId(R.drawable.rank_up)
            } else if (rankUp < 0) {
                // For rankUp = -3 the text reads "3", so the direction is carried only by the
                // rank_down arrow.
                helper.setText(R.id.mTvRankingChange, "${abs(rankUp)}")
                helper.setVisible(R.id.mImgRankingChange, true)
                val imageUpView: ImageView = helper.getView(R.id.mImgRankingChange)
                imageUpView.loadResId(R.drawable.rank_down)
            } else {
                helper.setText(R.id.mTvRankingChange, "-")
                // Hiding the arrow matters because a recycled row may still show an arrow from an
                // earlier item.
                helper.setVisible(R.id.mImgRankingChange, false)
            }
        }
    }

    /**
     * Uses the same scheme as the history adapter: a translucent dark line with white name for the
     * list, and a lighter line with dark grey name for the dialog.
     */
    private fun showLineStyle(helper: BaseViewHolder) {
        val mTvTitle = helper.getView(R.id.myRankingLineStyle) as View
        val mTvUserName = helper.getView(R.id.myRankingUserNameText) as AppCompatTextView

        when (style) {
            STYLE_FROM_LIST -> {
                mTvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_3b000000))
                mTvUserName .setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
            }
            STYLE_FROM_DIALOG -> {
                mTvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12000000))
                mTvUserName .setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }
    }

    /**
     * Fills the reward badge only for rows whose 1-based position lies in the rule's inclusive
     * first..end range. The rule's rewardType picks the icon, the background and the amount
     * format.
     */
    private fun showRewardInfo(item: ChallengeRankingItemBean, helper: BaseViewHolder) {
        item.rewardRule?.apply {
            // The rank comes from the row's adapter position, not from item.rank, so it depends on
            // list order. For example, with first = 1 and end = 3, positions 0, 1 and 2 get the
            // badge and position 3 does not.
            val currentRank = helper.adapterPosition + 1
            if (currentRank in first..end) {
                //数据在区间内、显示
                when (rewardType) {
                    // These constants come from ChallengeHistoryRankingAdapter. A type matching
                    // neither leaves the badge views as the recycled row last set them, while the
                    // group is still shown.
                    ChallengeHistoryRankingAdapter.REWARD_TYPE_COIN -> {
                        // 金币
                        helper.setText(R.id.reward_num, reward.toString())
                        helper.getView<ImageView>(R.id.reward_type_icon)
                            .loadResId(R.mipmap.ic_user_info_gold__logo)
                        helper.getView<ImageView>(R.id.ranking_item_reward_container)
                            .loadResId(R.drawable.reward_coin_bg)
                    }
                    // The reward is treated as cents: 1250 shows "$12.50", 305 shows "$3.05", and
                    // 300 shows "$3" because whole amounts drop the fraction.
                    ChallengeHistoryRankingAdapter.REWARD_TYPE_MONEY -> {
                        // 现金
                        helper.setText(R.id.reward_num, "$" + (reward / 100).toString() +
                                if (reward % 100 == 0L) "" else "." + "%02d".format(reward % 100))
                        helper.getView<ImageView>(R.id.reward_type_icon)
                            .loadResId(R.mipmap.ic_timer_coins_cash_cash)
                        helper.getView<ImageView>(R.id.ranking_item_reward_container)
                            .loadResId(R.drawable.reward_dollar_bg)
                    }
                }
            }
        }

        // The group shows only where the range check above filled the reward views.
        helper.setVisible(R.id.reward_group, item.rewardRule?.run { helper.adapterPosition + 1 in first..end } == true)
    }

    override fun convert(helper: BaseViewHolder, item: ChallengeRankingItemBean) {
        val mRankingUserRankingView = helper.getView(R.id.mUserRankingTopPictureView) as UserRankingTopPictureView
        val mSelectBgLayout = helper.getView(R.id.myRankingVideoBgLayout) as FrameLayout
        val mVideoCoverImage = helper.getView(R.id.myRankingVideoCoverImage) as AppCompatImageView

        //第一个隐藏分割线
        if (helper.adapterPosition == 0) {
            // Only the first row hides its divider; every later row shows it.
            helper.setVisible(R.id.myRankingLineStyle, false)
        } else {
            helper.setVisible(R.id.myRankingLineStyle, true)
        }
        //用户信息
        helper.setText(R.id.myRankingUserNameText, item.userName.toString())
            .setText(R.id.myRankingUserDesText,item.videoTitle.toString())
            .setText(R.id.myRankingClapCountText,StringUtils.num2k(item.voteCount))

        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection shape.
        if (item.isSelected) {
            mSelectBgLayout.setBackgroundResource(R.drawable.browse_challenge_user_ranking_selected_shape)
        } else {
            mSelectBgLayout.setBackgroundResource(R.drawable.browse_challenge_user_ranking_no_selected_shape)
        }

        // A null userAvatar is passed as an empty string; the rank is passed as is.
        mRankingUserRankingView.setUserRankingData(item.userAvatar?:"",item.rank)
        mVideoCoverImage.loadUrl(item.videoCover)
        // 2个固定控件
        onRankChanged(helper,item)
        //分割线Style
        showLineStyle(helper)

        // Taps on the whole row and on the avatar both reach the base adapter's item-child click
        // callback, where the owner can tell them apart by view id.
        helper.addOnClickListener(R.id.myRankingItemLayout)
            .addOnClickListener(R.id.mUserRankingTopPictureView)

        //设置奖励
        showRewardInfo(item, helper)

    }
}
