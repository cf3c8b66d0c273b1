/*
 * Shows one chest reward as a compound LinearLayout that inflates its own layout. It shows the
 * reward quantity as "+n" and picks a background by the reward's type string. For every type
 * except "gold", it also loads the reward item's debrisImage into the image view. The child views
 * are looked up lazily, so they resolve against the inflated layout the first time setRewardData
 * touches them.
 */
package com.ixrazo.challengecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.data.protocol.Reward
import com.ixrazo.baselibrary.ext.loadUrlGifImageUrl
import com.ixrazo.challengecenter.R

class RewardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 宝箱打开奖励图片
     */
    private val mRewardContentImage by lazy {
        findViewById<AppCompatImageView>(R.id.mRewardContentImage)
    }

    /**
     * 宝箱打开奖励Num
     */
    private val mRewardContentNum by lazy {
        findViewById<AppCompatTextView>(R.id.mRewardContentNum)
    }

    /**
     * 宝箱打开奖励 - 不同类型背景
     */
    private val mRewardContentBgLayout by lazy {
        findViewById<LinearLayout>(R.id.mRewardContentBgLayout)
    }


    init {
        // Inflating into this view in init has to come before any lazy field is read, or
        // findViewById would find nothing.
        View.inflate(context, R.layout.challenge_reward_content_view_layout, this)

    }

    /**
     * 设置宝箱弹出内容Data
     */
    fun setRewardData(reward: Reward) {
        // For example, a quantity of 5 gives "+5".
        mRewardContentNum.text = "+" + reward.quantity
        // Only the six listed types set a background; any other type keeps the background from the
        // layout or from an earlier call.
        when(reward.type) {
            "gold" -> mRewardContentBgLayout.setBackgroundResource(
                R.mipmap.ic_chest_card_coins_type_bg_pic
            )
            "copper_lottery" -> mRewardContentBgLayout.setBackgroundResource(
                R.mipmap.ic_chest_card_copper_type_bg_pic
            )
            "silver_lottery" -> mRewardContentBgLayout.setBackgroundResource(
                R.mipmap.ic_chest_card_silver_type_bg_pic
            )
            "gold_lottery" -> mRewardContentBgLayout.setBackgroundResource(
                R.mipmap.ic_chest_card_gold_type_bg_pic
            )
            "green_lottery" -> mRewardContentBgLayout.setBackgroundResource(
                R.mipmap.ic_chest_card_green_type_bg_pic
            )
            "legend_lottery" -> mRewardContentBgLayout.setBackgroundResource(
                R.mipmap.ic_chest_card_chuanqi_type_bg_pic
            )
        }
        // "gold" rewards skip the image load, so the image view keeps whatever the layout gives
        // it.
        if (reward.type != "gold") {
            mRewardContentImage.loadUrlGifImageUrl(reward.item.debrisImage)
        }
    }


}
