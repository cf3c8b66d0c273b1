/*
 * Shows lottery tickets as a multi-type list. Type 2 rows are full ticket cards; type 1 is a tail
 * row with a fixed layout that convert leaves unbound. For a card, setInfoData fills the progress
 * text, top prize, ticket count, progress bar and finished or unfinished state, and setBgStyle
 * picks the card background from the ticket type. Most of this turns on comparing userDebris with
 * ticketDebris, which decides the text, the visible state layout, the animation and the dimming.
 * The card's info layout is registered for child clicks.
 */
package com.ixrazo.challengecenter.ui.adapter

import android.os.Build
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.ext.loadUrlGifImageUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.CommonAnimationUtils
import com.ixrazo.challengecenter.R

class FragmentProgressListAdapter : BaseMultiItemQuickAdapter<LotteryTicket, BaseViewHolder>(
    arrayListOf()
) {
    /**
     * The itemType of each LotteryTicket selects its layout, and only the values 2 and 1 are
     * registered here.
     */
    init {
        addItemType(2, R.layout.challenge_treasure_chest_list_item)
        addItemType(
            1,
            R.layout.challenge_treasure_chest_last_tail_item
        )
    }

    override fun convert(helper: BaseViewHolder, item: LotteryTicket) {
        // Marking the holder non-recyclable stops RecyclerView from reusing its views for another
        // ticket, so the animation and visibility set below never carry into a different row.
        helper.setIsRecyclable(false)
        if (helper.itemViewType == 2) {
            setInfoData(helper, item)
            setBgStyle(helper, item)
            helper.addOnClickListener(R.id.mFragmentInfoLayout)
        }
    }

    /**
     * 设置背景图形状态
     */
    private fun setBgStyle(helper: BaseViewHolder, item: LotteryTicket) {
        val mFragmentBgLayout = helper.getView<LinearLayout>(R.id.mFragmentBgLayout)
        // Ticket types other than these five leave the background as the layout defines it.
        when (item.type) {
            "copper" -> mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_copper_type_bg_pic)
            "silver" -> mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_silver_type_bg_pic)
            "gold" -> mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_gold_type_bg_pic)
            "legend" -> mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_chuanqi_type_bg_pic)
            "green" -> mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_green_type_bg_pic)
        }
    }

    /**
     * 设置数据信息
     */
    private fun setInfoData(helper: BaseViewHolder, item: LotteryTicket) {
        // Once the user holds at least ticketDebris fragments the text reads PLAY; otherwise it
        // shows the count, so 3 of 10 gives "3/10". The top prize is the name of the first
        // prizePool entry, or blank when the pool is null or empty.
        helper.setText(
            R.id.mFragmentProgressText, if (item.userDebris >= item.ticketDebris) {
                mContext.getString(R.string.PLAY)
            } else
                "${item.userDebris}/${item.ticketDebris}"
        ).setText(
            R.id.mFragmentTopPrize, if (item.prizePool.isNullOrEmpty()) {
                ""
            } else
                item.prizePool.first().name
        )

        //背景图标
        val mFragmentBgImage = helper.getView<AppCompatImageView>(R.id.mFragmentBgImage)

        //进度
        val mFragmentRewardProgress = helper.getView<ProgressBar>(R.id.mFragmentRewardProgress)

        //已完成布局
        val mStateFinishedLayout = helper.getView<RelativeLayout>(R.id.mStateFinishedLayout)

        //未完成布局
        val mStateNoFinishedLayout = helper.getView<RelativeLayout>(R.id.mStateNoFinishedLayout)

        val mFragmentContainerLayout = helper
            .getView<RelativeLayout>(R.id.mFragmentContainerLayout)

        //现金券
        val mFragmentCashTag = helper.getView<AppCompatImageView>(R.id.mFragmentCashTag)

        val mAnimatedArrowhead = helper.getView<AppCompatImageView>(R.id.mAnimatedArrowhead)

        val mAnimationViewImage = helper.getView<LottieAnimationView>(R.id.mAnimationViewImage)

        //数量布局
        val mFragmentNumText = helper.getView<AppCompatTextView>(R.id.mFragmentNumText)

        //数量
        val num = item.userDebris / item.ticketDebris

        // num is the integer quotient, the number of whole tickets the fragments cover. For
        // example, 25 fragments at 10 per ticket gives 2, and below one ticket it is 0, which
        // hides the count text.
        if (num == 0) {
            mFragmentNumText.setVisible(false)
        } else {
            mFragmentNumText.setVisible(true)
            mFragmentNumText.text = "$num"
        }

        //绿色要显示
        mFragmentCashTag.setVisible(item.type == "green")


        // Max is set before progress because ProgressBar clamps progress to the current max.
        // Values above max show a full bar, so 12 of 10 shows full.
        mFragmentRewardProgress.max = item.ticketDebris
        mFragmentRewardProgress.progress = item.userDebris

        //满足条件
        val progressState = item.userDebris >= item.ticketDebris

        if (progressState) {
            // Only on API level 24 (Android 7.0) does a plain back-and-forth arrow animation run;
            // every other version plays the Lottie pulse in an endless loop.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                CommonAnimationUtils.movingBackAndForth(mAnimatedArrowhead)//像素抖动
            } else {
                // Image assets named by the JSON animation are looked up under this assets folder.
                mAnimationViewImage.imageAssetsFolder = "images/rewards_button_pulse"
                mAnimationViewImage.setAnimation("rewards_button_pulse/rewards_button_pulse.json")
                mAnimationViewImage.repeatCount = LottieDrawable.INFINITE
                mAnimationViewImage.playAnimation()
            }
        }


        // Exactly one of the two state layouts is visible, chosen by progressState.
        mStateNoFinishedLayout.setVisible(!progressState)
        mStateFinishedLayout.setVisible(progressState)

        // Cards that are not yet complete are dimmed to 70% opacity.
        mFragmentContainerLayout.alpha = if (progressState) 1.0f else 0.7f

        mFragmentBgImage.loadUrlGifImageUrl(item.primaryImage)

    }

}
