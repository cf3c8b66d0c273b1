/*
 * A row showing one chest reward: the quantity as "+n", a background chosen by reward type, and,
 * for non-gold rewards, an image loaded from the item's debris image. The child views are looked
 * up lazily, so they resolve after init has inflated the layout.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.data.protocol.Reward
import com.ixrazo.baselibrary.ext.loadUrlGifImageUrl
import com.zj.rebuild.R

/**
 * 宝箱开出来的物品和数量
 */
class RewardContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so the lookup runs after init inflates the layout.
     */
    private val mRewardContentImage: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.mRewardContentImage) }

    private val mRewardContentNum: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.mRewardContentNum) }

    private val mRewardContentBgLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.mRewardContentBgLayout) }

    init {
        inflate(context, R.layout.challenge_reward_content_view_layout, this)
    }


    /**
     * 设置宝箱奖励物品
     */
    fun setRewardData(reward: Reward) {
        mRewardContentNum.text = "+${reward.quantity}"
        // Gold rewards only change the background; the image view is not loaded and keeps whatever
        // it already showed.
        if (reward.type == "gold") {
            mRewardContentBgLayout.setBackgroundResource(R.mipmap.ic_chest_card_coins_type_bg_pic)
        } else {
            // An unmatched type leaves the background as it was.
            when (reward.type) {
                "silver_lottery" -> mRewardContentBgLayout.setBackgroundResource(R.mipmap.ic_chest_card_silver_type_bg_pic)
                "gold_lottery" -> mRewardContentBgLayout.setBackgroundResource(R.mipmap.ic_chest_card_gold_type_bg_pic)
                "green_lottery" -> mRewardContentBgLayout.setBackgroundResource(R.mipmap.ic_chest_card_green_type_bg_pic)
                "legend_lottery" -> mRewardContentBgLayout.setBackgroundResource(R.mipmap.ic_chest_card_chuanqi_type_bg_pic)
                "copper_lottery" -> mRewardContentBgLayout.setBackgroundResource(R.mipmap.ic_chest_card_copper_type_bg_pic)
            }
            // Runs for every non-gold type, including unmatched ones.
            mRewardContentImage.loadUrlGifImageUrl(reward.item.debrisImage)
        }
    }

}
