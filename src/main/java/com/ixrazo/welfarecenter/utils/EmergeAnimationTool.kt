/*
 * Runs scale-and-fade animations on views: each call builds new ObjectAnimators for alpha, scaleX
 * and scaleY and groups them in an AnimatorSet so the three change together. Two methods chain two
 * sets. The first set shrinks a view to zero. Its end listener then swaps the image or the
 * visibility and starts the second set, which grows the view back to full. Calls share nothing
 * except the fixed duration.
 */
package com.ixrazo.welfarecenter.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.welfarecenter.R

object EmergeAnimationTool {
    /**
     * Duration in milliseconds of each phase in the swap methods and in emergeAnimator. Nothing in
     * this object reassigns it.
     */
    private var ANIMATION_DURATION: Long = 450

    /**
     * 宝箱切换打开和关闭状态动画
     */
    fun alternateEmergeAnimator(view: AppCompatImageView, state: Boolean) {
        val animatorSetIn = AnimatorSet()
        val animatorSetOut = AnimatorSet()
        // When state is false, the closed image is shown and the shrink waits 200 ms. When true,
        // the open image is shown and the shrink starts at once. Either way the listener below
        // sets the open image before the grow phase.
        if (!state) {
            view.setImageResource(R.mipmap.ic_treasure_chest_box_state_close)
            //开始动画前的延迟
            animatorSetIn.startDelay = 200
        } else {
            view.setImageResource(R.mipmap.ic_treasure_chest_box_state_open)
            //开始动画前的延迟
            animatorSetIn.startDelay = 0
        }
        // Shrink phase, from full opacity and size down to 0, so the image can change while the
        // view is invisible.
        val alpha1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)

        val alpha2 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)

        //开始动画时执行的动画
        animatorSetIn.playTogether(alpha1, scaleX1, scaleY1)
        //结束动画时执行的动画
        animatorSetOut.playTogether(alpha2, scaleX2, scaleY2)


        //设置开始动画和结束动画的时长
        animatorSetIn.duration = ANIMATION_DURATION
        animatorSetOut.duration = ANIMATION_DURATION
        //开始执行动画
        animatorSetIn.start()
        // The shrink ends 650 ms after the call when state is false and 450 ms after it when true.
        // The grow then adds another 450 ms, for a total of 1100 or 900 ms.
        animatorSetIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view.setImageResource(R.mipmap.ic_treasure_chest_box_state_open)
                animatorSetOut.start()
            }
        })
    }

    /**
     * view闪烁
     */
    fun breathingAnim(view: View, delay: Int) {
        val animatorSet = AnimatorSet()
        // Each value dips to 80% alpha or 90% scale and returns within one 800 ms cycle, so the
        // repeated cycles join without a jump.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.8f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f)
        // Repeat is set on each child animator, so the pulse keeps going until the animators are
        // cancelled. No reference to them is kept here.
        alpha.repeatCount = ObjectAnimator.INFINITE
        scaleX.repeatCount = ObjectAnimator.INFINITE
        scaleY.repeatCount = ObjectAnimator.INFINITE

        animatorSet.playTogether(alpha, scaleX, scaleY)
        animatorSet.duration = 800
        // The delay only holds back the first cycle. Repeats follow with no pause.
        animatorSet.startDelay = delay.toLong()
        animatorSet.start()
    }

    /**
     * view显示
     */
    fun emergeAnimator(view: View) {
        val animatorSet = AnimatorSet()
        // Starts from alpha and scale 0 whatever the view's current values are, so an already
        // visible view snaps away and then grows over 450 ms.
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f)

        animatorSet.playTogether(alpha, scaleX, scaleY)
        animatorSet.duration = ANIMATION_DURATION
        animatorSet.start()
    }

    /**
     * view的切换显示和隐藏
     */
    fun emergeInOrOutAnimator(view1: View, view2: View) {
        // view1 is set visible for the shrink, and view2 is set hidden until that shrink ends.
        view2.setVisible(false)
        view1.setVisible(true)
        val animatorSetIn = AnimatorSet()
        val animatorSetOut = AnimatorSet()

        val alpha1 = ObjectAnimator.ofFloat(view1, "alpha", 1f, 0f)
        val scaleX1 = ObjectAnimator.ofFloat(view1, "scaleX", 1f, 0f)
        val scaleY1 = ObjectAnimator.ofFloat(view1, "scaleY", 1f, 0f)

        val alpha2 = ObjectAnimator.ofFloat(view2, "alpha", 0f, 1f)
        val scaleX2 = ObjectAnimator.ofFloat(view2, "scaleX", 0f, 1f)
        val scaleY2 = ObjectAnimator.ofFloat(view2, "scaleY", 0f, 1f)

        //开始动画时执行的动画
        animatorSetIn.playTogether(alpha1, scaleX1, scaleY1)
        //结束动画时执行的动画
        animatorSetOut.playTogether(alpha2, scaleX2, scaleY2)

        //设置开始动画和结束动画的时长
        animatorSetIn.duration = ANIMATION_DURATION
        animatorSetOut.duration = ANIMATION_DURATION
        //开始执行动画
        animatorSetIn.start()
        // After 450 ms the two views trade visibility and view2 grows from 0 to full. view1 stays
        // hidden at alpha and scale 0.
        animatorSetIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                view1.setVisible(false)
                view2.setVisible(true)
                animatorSetOut.start()
            }
        })
    }
}
