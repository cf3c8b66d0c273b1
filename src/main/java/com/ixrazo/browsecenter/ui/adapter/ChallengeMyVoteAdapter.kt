/*
 * Binds the current user's vote records into rows of the same layout the ranking adapter uses.
 * Each row shows user name, video title, formatted vote count, video cover, avatar with rank, a
 * selected or unselected background, and the rank change. convert runs every step per row, passing
 * the rank change to onRankChanged and the divider and name colours to showLineStyle, which
 * follows the constructor's style. Unlike the ranking adapter, it never sets the reward views, so
 * they keep what the layout gives them.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.widgets.UserRankingTopPictureView
import com.zj.provider.service.challenge.beans.ChallengeMyVoteRecordItemBean
import kotlin.math.abs

/**
 * 我的投票。。。
 */
class ChallengeMyVoteAdapter(val style: Int) : BaseQuickAdapter<ChallengeMyVoteRecordItemBean, BaseViewHolder>(
    R.layout.browse_challenge_my_ranking_item_layout,mutableListOf()
) {

    /**
     * These values match ChallengeMyRankingAdapter's constants, which showLineStyle compares style
     * against.
     */
    companion object {

        const val STYLE_FROM_LIST = 0

        const val STYLE_FROM_DIALOG = 1

    }


    /**
     * A positive rankUp shows the number with rank_up, and a negative one shows its absolute value
     * with rank_down, so -2 shows "2". Zero shows "-" with the arrow hidden. The arrow image is
     * set directly by resource id.
     */
    private fun onRankChanged(helper: BaseViewHolder, item: ChallengeMyVoteRecordItemBean?) {
        item?.apply {
            if (rankUp > 0) {
                helper.setText(R.id.mTvRankingChange, "$rankUp")
                helper.setVisible(R.id.mImgRankingChange, true)
                helper.setImageResource(R.id.mImgRankingChange,R.drawable.rank_up)
            } else if (rankUp < 0) {

                helper.setText(R.id.mTvRankingChange, "${abs(rankUp)}")
                helper.setVisible(R.id.mImgRankingChange, true)
                helper.setImageResource(R.id.mImgRankingChange,R.drawable.rank_down)

            } else {
                helper.setText(R.id.mTvRankingChange, "-")
                helper.setVisible(R.id.mImgRankingChange, false)
            }
        }
    }

    /**
     * Colours the divider and name: translucent dark and white for the list, a lighter line and
     * dark grey for the dialog. Any other style leaves the colours as last set.
     */
    private fun showLineStyle(helper: BaseViewHolder) {
        val mTvTitle = helper.getView(R.id.myRankingLineStyle) as View
        val mTvUserName = helper.getView(R.id.myRankingUserNameText) as AppCompatTextView

        when (style) {
            ChallengeMyRankingAdapter.STYLE_FROM_LIST -> {
                mTvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_3b000000))
                mTvUserName .setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
            }
            ChallengeMyRankingAdapter.STYLE_FROM_DIALOG -> {
                mTvTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_12000000))
                mTvUserName .setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChallengeMyVoteRecordItemBean?) {
        val mRankingUserRankingView = helper.getView(R.id.mUserRankingTopPictureView) as UserRankingTopPictureView
        val mSelectBgLayout = helper.getView(R.id.myRankingVideoBgLayout) as FrameLayout
        val mVideoCoverImage = helper.getView(R.id.myRankingVideoCoverImage) as AppCompatImageView

        //第一个隐藏分割线
        if (helper.adapterPosition == 0) {
            // Only position 0 hides the divider; every other position shows it.
            helper.setVisible(R.id.myRankingLineStyle, false)
        } else {
            helper.setVisible(R.id.myRankingLineStyle, true)
        }
        //用户信息
        helper.setText(R.id.myRankingUserNameText, item?.userName.toString())
            .setText(R.id.myRankingUserDesText,item?.videoTitle.toString())
            .setText(R.id.myRankingClapCountText,StringUtils.num2k(item?.voteCount!!))

        // Both branches set a background, so a recycled row never keeps the previous record's
        // selection shape.
        if (item.isSelected) {
            mSelectBgLayout.setBackgroundResource(R.drawable.browse_challenge_user_ranking_selected_shape)
        } else {
            mSelectBgLayout.setBackgroundResource(R.drawable.browse_challenge_user_ranking_no_selected_shape)
        }

        // A null userAvatar is passed as an empty string; the rank is passed unchanged.
        mRankingUserRankingView.setUserRankingData(item.userAvatar?:"",item.rank)
        // A missing videoCover loads an empty url.
        mVideoCoverImage.loadUrl(item.videoCover ?: "")
        // 2个固定控件
        onRankChanged(helper,item)
        //分割线Style
        showLineStyle(helper)

        // These child click ids match ChallengeMyRankingAdapter's, so one listener can handle taps
        // from either adapter by view id.
        helper.addOnClickListener(R.id.myRankingItemLayout)
        helper.addOnClickListener(R.id.mUserRankingTopPictureView)

    }
}
