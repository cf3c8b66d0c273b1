/*
 * Fades a fully opaque view to 0.3 alpha over 320 ms. A view that is already partly transparent,
 * including one mid-fade, is left as it is, so repeated calls do nothing.
 */
package com.ixrazo.baselibrary.utils

import android.animation.ObjectAnimator
import android.view.View

object FeedAnimationUtils {

    /**
     * 透明度 动画效果
     * @param view View
     */
    fun feedAlphaChanges(view:View){
        if (view.alpha == 1.0f) {
            val animator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.3f)
            animator.duration = 320
            animator.start()
        }
    }
}
