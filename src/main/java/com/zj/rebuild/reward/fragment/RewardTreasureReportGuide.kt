/*
 * Guide callback that reports the end of step 1 on the REWARD page.
 */
package com.zj.rebuild.reward.fragment

import com.zj.rebuild.guide.GuideManager

class NewbieBoxGuideAction {
    companion object: ((GuideManager.GuideOperationIn) -> Unit) {
        override fun invoke(guide: GuideManager.GuideOperationIn) {
            guide.reportStepEnd(GuideManager.GuidePage.REWARD, 1)
        }

    }

}
