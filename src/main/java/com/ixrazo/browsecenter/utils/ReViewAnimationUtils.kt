/*
 * Slides a view up into its resting place by animating translationY from 100 dp, converted to
 * pixels, down to 0 with the default ObjectAnimator duration, and makes the view visible through
 * setNotGone(true).
 */
package com.ixrazo.browsecenter.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SizeUtils

object ReViewAnimationUtils {

    fun nextTranslationAnimation(
        context: Context,
        view: View
    ) {
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            *floatArrayOf(
                SizeUtils.dp2px(context, 100f).toFloat(),
                0f
            )
        ).apply {
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Visibility is switched on only in onAnimationStart, so the view appears
                        // once the animation begins.
                        view.setNotGone(true)
                    }
                }
            )
        }.start()
    }
}
