/*
 * Plays a two-stage slide on a logo view. The view is made visible and, after a fixed one-second
 * delay, slides down by its own height plus 23 dp. When that stage ends, it slides back up to its
 * resting place after animatorStartDelay, and both stages share animationDuration. The end of the
 * first stage posts RefreshAnimationStartEvent(false) on the Bus; the end of the second makes the
 * view INVISIBLE and notifies the single listener stored in this object.
 */
package com.ixrazo.browsecenter.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.event.RefreshAnimationStartEvent
import com.ixrazo.baselibrary.utils.SizeUtils

object VideoDetailsAnimationTool {

    fun refreshToastAnimator(
        logo: View,
        animationDuration: Long,
        animatorStartDelay: Long
    ) {
        logo.visibility = View.VISIBLE
        val showAnimation = AnimatorSet()
        // The offset uses logo.height read at call time: a 40 px tall view where 23 dp is 69 px
        // moves 109 px, while a view not yet laid out (height 0) moves only 23 dp.
        val animator03 = ObjectAnimator.ofFloat(
            logo,
            "translationY",
            *floatArrayOf(
                logo.height.toFloat()
                    .plus(
                        SizeUtils.dp2px(
                            BaseApplication.context,
                            23f
                        )
                    ),
                0f
            )
        )
        val hideAnimation = AnimatorSet()
        val animator04 = ObjectAnimator.ofFloat(
            logo,
            "translationY",
            *floatArrayOf(
                0f, logo.height.toFloat()
                    .plus(
                        SizeUtils.dp2px(
                            BaseApplication.context,
                            23f
                        )
                    )
            )
        )
        showAnimation.play(animator03)
        hideAnimation.play(animator04)
        hideAnimation.duration = animationDuration
        // This delay is fixed at 1000 ms; animatorStartDelay applies only to the second stage,
        // which this animator's end listener starts.
        hideAnimation.startDelay = 1000
        hideAnimation.start()
        showAnimation.duration = animationDuration
        showAnimation.startDelay = animatorStartDelay
        hideAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                logo.visibility = View.VISIBLE
                showAnimation.start()
                Bus.send(RefreshAnimationStartEvent(false))
            }
        })
        showAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                logo.visibility = View.INVISIBLE
                mRefreshTipEndListener?.refreshTipEnd()
            }
        })
    }


    interface RefreshTipEndListener {
        fun refreshTipEnd()
    }

    /**
     * Only one listener is held for the whole object, and each setRefreshTipEndListener call
     * replaces the previous one.
     */
    private var mRefreshTipEndListener: RefreshTipEndListener? = null

    fun setRefreshTipEndListener(listener: RefreshTipEndListener) {
        mRefreshTipEndListener = listener
    }
}
