/*
 * Multi-type adapter for lottery ticket rows. Rows of type 2 get the full chest view: fragment
 * text and progress, top prize, finished or unfinished layout, animation, alpha, a background
 * chosen by ticket type, and a click target. Rows of type 1 are a tail row that binds nothing.
 * Every row is marked non-recyclable, so each holder is bound once for its own item.
 */
package com.zj.rebuild.reward.adapter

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
import com.zj.rebuild.R

class FragmentProgressListAdapter :
    BaseMultiItemQuickAdapter<LotteryTicket, BaseViewHolder>(arrayListOf()) {

    /**
     * Maps each item type to its layout: 2 is a chest row and 1 is the trailing tail row.
     */
    init {
        addItemType(2 , R.layout.challenge_treasure_chest_list_item)
        addItemType(1 , R.layout.challenge_treasure_chest_last_tail_item)
    }

    private fun setBgStyle(helper: BaseViewHolder, item: LotteryTicket) {
        val mFragmentBgLayout = helper.getView<LinearLayout>(R.id.mFragmentBgLayout)
        // A type other than these five leaves the layout's own background in place.
        when(item.type) {
            "copper"      -> { mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_copper_type_bg_pic) }
            "legend"    -> { mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_chuanqi_type_bg_pic) }
            "silver"    -> { mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_silver_type_bg_pic) }
            "gold"  -> { mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_gold_type_bg_pic) }
            "green"     -> { mFragmentBgLayout.setBackgroundResource(R.mipmap.ic_treasure_chest_green_type_bg_pic) }
        }
    }

    /**
     * The progress text reads PLAY once userDebris reaches ticketDebris, and otherwise shows a
     * count such as 3/5; the top prize is the first prize pool entry's name, or blank when the
     * pool is null or empty.
     */
    private fun setInfoData(helper: BaseViewHolder, item: LotteryTicket) {
        // 设置宝箱碎片
        helper.setText(R.id.mFragmentProgressText, if (item.userDebris >= item.ticketDebris) mContext.getString(R.string.PLAY)  else "${item.userDebris}/${item.ticketDebris}")
        // 最佳奖励
        helper.setText(R.id.mFragmentTopPrize, if (item.prizePool.isNullOrEmpty()) "" else item.prizePool.first().name)
        // 背景图片
        val mFragmentBgImage = helper.getView<AppCompatImageView>(R.id.mFragmentBgImage)
        // 普通状态进度
        val mFragmentRewardProgress = helper.getView<ProgressBar>(R.id.mFragmentRewardProgress)
        // 完成状态布局
        val mStateFinishedLayout = helper.getView<RelativeLayout>(R.id.mStateFinishedLayout)
        // 未完成状态布局
        val mStateNoFinishedLayout = helper.getView<RelativeLayout>(R.id.mStateNoFinishedLayout)
        // 总容器
        val mFragmentContainerLayout = helper.getView<RelativeLayout>(R.id.mFragmentContainerLayout)
        // 货币标识
        val mFragmentCashTag = helper.getView<AppCompatImageView>(R.id.mFragmentCashTag)
        // 动图图片
        val mAnimatedArrowhead = helper.getView<AppCompatImageView>(R.id.mAnimatedArrowhead)
        // rewards_button_pulse 动图
        val mAnimationViewImage = helper.getView<LottieAnimationView>(R.id.mAnimationViewImage)
        // 开奖次数
        val mFragmentNumText = helper.getView<AppCompatTextView>(R.id.mFragmentNumText)
        // 显示开奖次数
        val currentChestOpenNumber = item.userDebris / item.ticketDebris
        // Integer division counts whole chests the fragments cover. For example, 7/3 gives 2,
        // which is shown, while 2/3 gives 0, which hides the count.
        if (currentChestOpenNumber == 0) { setVisible(mFragmentNumText, false) } else { setVisible(mFragmentNumText, true); mFragmentNumText.text = "$currentChestOpenNumber" }
        // 显示货币标签
        val showCashTag = item.type == "green"
        // The cash tag appears only on "green" tickets.
        setVisible(mFragmentCashTag, showCashTag)
        // 设置碎片进度
        mFragmentRewardProgress.max = item.ticketDebris
        // ProgressBar clamps progress to max, so 7 fragments against 3 needed draws a full bar.
        mFragmentRewardProgress.progress = item.userDebris
        // 显示完成状态
        val finished = item.userDebris >= item.ticketDebris
        // 设置动图
        if (finished) {
            // Exactly on API 24 the arrow view gets CommonAnimationUtils' back-and-forth motion
            // instead of the Lottie pulse. Unfinished rows start neither animation.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                CommonAnimationUtils.movingBackAndForth(mAnimatedArrowhead)
            } else {
                // Lottie loads the images folder and JSON from assets and loops the pulse without
                // end.
                mAnimationViewImage.imageAssetsFolder = "images/rewards_button_pulse"
                mAnimationViewImage.setAnimation("rewards_button_pulse/rewards_button_pulse.json")
                mAnimationViewImage.repeatCount = LottieDrawable.INFINITE
                mAnimationViewImage.playAnimation()
            }
        }
        // 切换状态LAYOUT
        setVisible(mStateNoFinishedLayout, !finished)
        // Only one of the two state layouts is visible at a time. Unfinished rows are also dimmed
        // to 0.7 alpha.
        setVisible(mStateFinishedLayout, finished)
        // 设置透明度
        mFragmentContainerLayout.alpha = if (finished) { 1f } else { 0.7f }
        // 加载背景
        mFragmentBgImage.loadUrlGifImageUrl(item.primaryImage)
    }

    override fun convert(helper: BaseViewHolder, item: LotteryTicket) {
        // 阻止view重用
        helper.setIsRecyclable(false)
        // Only type 2 rows are bound; the type 1 tail keeps its layout as inflated.
        when(helper.itemViewType) {
            1 -> {}
            2 -> {
                setInfoData(helper, item)
                setBgStyle(helper, item)
                // Registers the info layout as a child-click target, so the adapter's item-child
                // click listener fires for it.
                helper.addOnClickListener(R.id.mFragmentInfoLayout)
            }
        }
    }

}
