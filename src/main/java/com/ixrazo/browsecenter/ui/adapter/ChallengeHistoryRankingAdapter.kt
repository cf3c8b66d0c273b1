/*
 * Binds each past challenge ranking entry into a history row: the divider, user name and video
 * title, the avatar with rank, and the reward amount. For each row, convert fills the text and
 * avatar. It then calls showLineStyle to colour the row by the constructor's style, and
 * showRewardTypeStyle to choose a coin or cash display from the item's reward type. Taps on the
 * avatar are registered as child clicks for the owner to handle.
 */
package com.ixrazo.browsecenter.ui.adapter

import android.annotation.SuppressLint
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.widgets.UserRankingTopPictureView
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean

/**
 * style is read on every bind and should be STYLE_FROM_LIST or STYLE_FROM_DIALOG. The list starts
 * empty and is filled through the base adapter.
 */
class ChallengeHistoryRankingAdapter(val style: Int) : BaseQuickAdapter<ChallengeRankingItemBean, BaseViewHolder>(
R.layout.browse_challenge_history_item_layout,mutableListOf()
) {

    companion object {

        const val STYLE_FROM_LIST = 0

        const val STYLE_FROM_DIALOG = 1

        /**
         * ChallengeMyRankingAdapter compares its reward rule's type against these same two values,
         * so changing them affects both adapters.
         */
        const val REWARD_TYPE_COIN = 0 //金币
        const val REWARD_TYPE_MONEY= 1 //现金
    }

    private fun showLineStyle(helper: BaseViewHolder) {
        val mTvTitle = helper.getView(R.id.mHistoryRankingLine) as View
        val mTvUserName = helper.getView(R.id.mHistoryRankingUserNameText) as AppCompatTextView
        when (style) {
            // These branches use ChallengeMyRankingAdapter's constants, which hold the same 0 and
            // 1 as this class. A style matching neither keeps the colours the recycled row last
            // had.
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

    @SuppressLint("SetTextI18n")
    private fun showRewardTypeStyle(helper: BaseViewHolder,rewardType:Int,reward:Int) {
        val mRankingDMoneyImage = helper.getView(R.id.mHistoryRankingDMoneyImage) as AppCompatImageView
        val mRankingCMoneyImage = helper.getView(R.id.mHistoryRankingCMoneyImage) as AppCompatImageView
        val mRankingMoneyNumText = helper.getView(R.id.mHistoryRankingMoneyNumText) as AppCompatTextView

        // Each icon's flag is true only when the type equals its constant, so a type outside 0 and
        // 1 passes false to both.
        mRankingCMoneyImage.setNotGone(rewardType== REWARD_TYPE_COIN)
        mRankingDMoneyImage.setNotGone(rewardType== REWARD_TYPE_MONEY)

        // A type outside both branches leaves the amount text and its colour as the recycled row
        // last set them.
        when (rewardType) {
            REWARD_TYPE_COIN -> {
                //金币
                mRankingMoneyNumText .setTextColor(ContextCompat.getColor(mContext, R.color.color_fea30f))
                mRankingMoneyNumText.text = reward.toString()
            }
            REWARD_TYPE_MONEY -> {
                //现金
                mRankingMoneyNumText .setTextColor(ContextCompat.getColor(mContext, R.color.color_6bc445))
                // The cash text is a "$" sign followed by whatever MoneyFormatUtils returns for
                // reward.
                mRankingMoneyNumText.text = "$" + MoneyFormatUtils.getTwoDecimalDollarsByCents(reward)
            }
        }


    }
    override fun convert(helper: BaseViewHolder, item: ChallengeRankingItemBean) {
        val mTopPictureView = helper.getView(R.id.mUserRankingTopPictureView) as UserRankingTopPictureView
        //第一个隐藏分割线
        helper.setVisible(R.id.mHistoryRankingLine, helper.adapterPosition != 0)

        //用户信息
        helper.setText(R.id.mHistoryRankingUserNameText, item.userName.toString())
            .setText(R.id.mHistoryRankingUserDesText,item.videoTitle.toString())

        // A null userAvatar is passed as an empty string, along with the item's rank and true.
        mTopPictureView.setUserRankingData(item.userAvatar?:"",item.rank,true)

        //分割线Style
        showLineStyle(helper)

        //奖励样式
        showRewardTypeStyle(helper,item.rewardType,item.reward)

        // The tap arrives through the base adapter's item-child click callback, not the row click.
        helper.addOnClickListener(R.id.mUserRankingTopPictureView)


    }
}
