/*
 * Guide step that shows the second reward tip below the target view and hides the dollar tips when
 * the tip closes.
 */
package com.zj.rebuild.reward.fragment

import android.view.Gravity
import android.view.View
import com.zj.rebuild.R
import com.zj.rebuild.guide.GuideManager

class RewardGuideStep2Action(val fragment : RewardFragment, val targetView : View) : ((GuideManager.GuideOperationIn) -> Unit) {

    override  fun invoke(guide: GuideManager.GuideOperationIn) {

        // The listener is set before show, so it is already in place when the tip is dismissed.
        guide.setOnDismissListener(TipsHiddenAction)
        val activity = fragment.requireActivity()
        val str = fragment.getString(R.string.participate_in_a_raffle)
        guide.show(activity, targetView, str, Gravity.BOTTOM)
    }
}
