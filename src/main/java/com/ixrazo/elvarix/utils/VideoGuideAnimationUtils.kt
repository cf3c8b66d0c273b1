/*
 * Runs one-shot property animations for guide overlays: fading a view in or out, cross-fading one
 * view into another, and bobbing a view vertically. Each call builds and starts a new
 * ObjectAnimator on the given view, so no state is kept between calls. The cross-fade chains the
 * fade-in to the end of the fade-out. The vertical motion reports its end through
 * TagGuideAnimationListener. The time constants are for callers to pass as durations.
 */
package com.ixrazo.elvarix.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SizeUtils

object VideoGuideAnimationUtils {
    const val AUTO_HIDE_GUIDE_PAGE_TIME: Long = 2000  // 自动隐藏引导界面时间
    const val FAST_ANIMATION_TIME: Long = 300         // 快速动画时间
    const val SLOW_ANIMATION_TIME: Long = 500         // 慢速动画时间
    const val DELAY_WAITING_TIME_NEXT_STEP: Long = 500


    fun guideAlphaInAnimation(view: View, time: Long, startDelayTime: Long = 0){// 淡入
        // Always starts from alpha 0 whatever the current value, so an already visible view jumps
        // to transparent first.
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F)
        objectAnimator.startDelay = startDelayTime
        objectAnimator.duration = time
        objectAnimator.start()
    }

    fun guideAlphaOutAnimation(view: View, time: Long, startDelayTime: Long = 0){// 淡出
        val objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F)
        objectAnimator.startDelay = startDelayTime
        objectAnimator.duration = time
        objectAnimator.start()
    }

    fun guideAlphaSwitchAnimation(alphaOutView: View, alphaInView: View, time: Long, startDelayTime: Long = 0){// 切换
        val viewOutAnimation = ObjectAnimator.ofFloat(alphaOutView, "alpha", 1F, 0F)
        val viewInAnimation = ObjectAnimator.ofFloat(alphaInView, "alpha", 0F, 1F)
        viewInAnimation.duration = time
        // Only the fade-out is delayed; the fade-in starts from its end listener, so it begins
        // after startDelayTime plus time, e.g. 0 + 300 ms.
        viewOutAnimation.startDelay = startDelayTime
        viewOutAnimation.duration = time
        viewOutAnimation.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                viewInAnimation.start()
                // The outgoing view is hidden only once its alpha has reached 0, while the
                // incoming fade runs on for time ms.
                alphaOutView.setVisible(false)
            }
        })
        viewOutAnimation.start()
    }

    interface TagGuideAnimationListener {
        fun tagGuideAnimationEnd()
    }


    /**
     * 标签提示：上下浮动
     */
    fun tagGuideAnimation(
        view: View,
        time: Long,
        listener: TagGuideAnimationListener
    ) {
        // Keyframes 0, 14, 10 and 12 dp down, converted to pixels: the view drops, rebounds
        // slightly and stays 12 dp lower afterwards.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            *floatArrayOf(
                0f, SizeUtils.dp2px(BaseApplication.context, 14f).toFloat(),
                SizeUtils.dp2px(BaseApplication.context, 10f).toFloat(),
                SizeUtils.dp2px(BaseApplication.context, 12f).toFloat()
            )
        )
        animator.duration = time
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                // Fires on cancel too, since Android calls onAnimationEnd after onAnimationCancel.
                listener.tagGuideAnimationEnd()
            }
        })
        animator.start()
    }



}
