/*
 * Guide callback that runs the REWARD page's step 2 action, passing true.
 */
package com.zj.rebuild.reward.fragment

import com.zj.rebuild.guide.GuideManager

class ChestDismissGuideAction {
    companion object: ((GuideManager.GuideOperationIn) -> Unit) {
        override fun invoke(guide: GuideManager.GuideOperationIn) {
            guide.doStepActionIfNeed(GuideManager.GuidePage.REWARD, 2, true)
        }
    }
}
