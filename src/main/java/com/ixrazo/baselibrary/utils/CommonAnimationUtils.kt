/*
 * Starts an endless nudge on an image view: it slides 15 px right and back while its alpha dips to
 * 0.8, and each cycle takes one second.
 */
package com.ixrazo.baselibrary.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

object CommonAnimationUtils {

    fun movingBackAndForth(view: AppCompatImageView) {
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(view, "translationX", 0f, 15f, 0f)
        val animatorA = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.8f, 1f)
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorA.repeatCount = ObjectAnimator.INFINITE
        animatorSet.duration = 1000L
        animatorSet.playTogether(animatorX, animatorA)
        animatorSet.start()
        // The set starts at once. The listener cancels it on detach and restarts it on reattach if
        // it is not running. Each call adds another set and another listener.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!animatorSet.isStarted) animatorSet.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                animatorSet.cancel()
            }
        })
    }

}
