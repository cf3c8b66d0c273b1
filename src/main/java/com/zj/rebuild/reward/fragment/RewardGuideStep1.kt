/*
 * Guide step that shows the first reward tip at the end side of the diamond item view.
 */
package com.zj.rebuild.reward.fragment

import android.view.Gravity
import com.zj.rebuild.R
import com.zj.rebuild.guide.GuideManager
import com.zj.rebuild.reward.widget.RewardTreasureItemView

class RewardGuideStep1Action(val fragment: RewardFragment, val diamondView: RewardTreasureItemView?): ((GuideManager.GuideOperationIn) -> Unit) {
    override   fun invoke(guide: GuideManager.GuideOperationIn) {
        val activity = fragment.requireActivity()
        // With no diamond view, this step shows nothing.
        val view = diamondView ?:return
        val str = fragment.getString(R.string.get_your_first_reward)
        guide.show(activity, view, str, Gravity.END)
    }

}
