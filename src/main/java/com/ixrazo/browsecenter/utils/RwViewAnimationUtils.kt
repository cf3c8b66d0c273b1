/*
 * Plays a short pulse on a view by scaling it on both axes at once.
 */
package com.ixrazo.browsecenter.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object RwViewAnimationUtils {

    //宝箱摇晃效果
    fun chestShakingAnimation(startPointView: View) {
        val animatorSet = AnimatorSet()
        // Keyframes 0.9, 1.0, 0.9, 1.0 give two shrink-and-return beats over the 500 ms set below,
        // always starting from 90%.
        val mAniScaleX = ObjectAnimator.ofFloat(startPointView, "scaleX", 0.9f, 1.0f, 0.9f, 1.0f)
        val mAniScaleY = ObjectAnimator.ofFloat(startPointView, "scaleY", 0.9f, 1.0f, 0.9f, 1.0f)
        animatorSet.duration = 500
        animatorSet.playTogether(mAniScaleX, mAniScaleY)
        animatorSet.start()
    }


}
