/*
 * Inflates a layout holding a LinearLayout and fills it with one RewardContentView per reward.
 * Each child starts at scale zero and is popped in by NewBoxRewardAnimationUtils with an index
 * offset by pos.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.data.protocol.Reward
import com.zj.rebuild.R
import com.zj.rebuild.reward.util.NewBoxRewardAnimationUtils

/**
 * 奖励列表容器
 */
class RewardListContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the lookup runs on first use, after init has inflated the layout.
     */
    private val mRewardListContainerLayout by lazy { findViewById<LinearLayout>(R.id.mRewardListContainerLayout) }

    init {
        inflate(context, R.layout.challenge_reward_list_container_view_layout, this)
    }

    fun setRewardListData(list: List<Reward>, pos: Int) {
        // Children are only appended, never removed, so repeated calls add to the earlier rows.
        for ((index, reward) in list.withIndex()) {
            val view = RewardContentView(context)
            view.setRewardData(reward)
            mRewardListContainerLayout.addView(view)
            view.scaleX = 0F
            view.scaleY = 0F
            // For pos 3, the second reward (index 1) is animated with 4.
            NewBoxRewardAnimationUtils.rewardContentPopUpAnimator(view, index + pos)
        }
    }
}
