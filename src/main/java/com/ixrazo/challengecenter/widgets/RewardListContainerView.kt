/*
 * Inflates a row container inside a RelativeLayout and fills it with one RewardContentView per
 * reward. Each item starts scaled to zero and is handed to NewBoxRewardAnimationUtils for its
 * pop-up.
 */
package com.ixrazo.challengecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.data.protocol.Reward
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.utils.NewBoxRewardAnimationUtils

class RewardListContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    private val mRewardListContainerLayout by lazy {
        findViewById<LinearLayout>(R.id.mRewardListContainerLayout)
    }


    init {
        View.inflate(context, R.layout.challenge_reward_list_container_view_layout, this)
    }

    /**
     * pos offsets the index passed to the animator: pos 2 with three rewards passes 2, 3 and 4.
     * Items are appended without clearing, so a second call adds to the earlier ones.
     */
    fun setRewardListData(list: List<Reward>, pos: Int) {
        list.forEachIndexed { index, reward ->
           val mRewardListItemView = RewardContentView(context)
           mRewardListItemView.setRewardData(reward)
            mRewardListContainerLayout.addView(mRewardListItemView)
            // Zero scale makes each item start collapsed before the animator is given it.
            mRewardListItemView.scaleX = 0.0f
            mRewardListItemView.scaleY = 0.0f
            NewBoxRewardAnimationUtils.rewardContentPopUpAnimator(mRewardListItemView, pos + index)
        }
    }


}
