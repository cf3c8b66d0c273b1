/*
 * Makes a given view pulse by scaling it on both axes at once, from full size down to 90% and back
 * twice per cycle, looping forever at a steady pace.
 */
package com.ixrazo.bountyboardcenter.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object BountyAnimationUtils {

    /**
     * 宝箱抖动动画
     */
    fun chestShakingAnimation(startPointView: View) {
        //视图抖动动画
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(
            startPointView,
            "scaleX",
            1f,
            0.9f,
            1f,
            0.9f,
            1f
        )
        val animatorY = ObjectAnimator.ofFloat(
            startPointView,
            "scaleY",
            1f,
            0.9f,
            1f,
            0.9f,
            1f
        )
        // Each child animator gets its own infinite repeat because the set's duration is pushed
        // down to both children. Each 1→0.9→1→0.9→1 cycle therefore lasts 2500 ms and restarts at
        // once.
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = 2500
        animatorSet.start()
    }

}
