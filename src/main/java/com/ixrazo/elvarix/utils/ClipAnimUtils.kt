/*
 * Slides a view vertically between its resting place and an offset of its height plus 42dp over
 * 200 ms, then runs an optional callback; upLoadInAnim moves it out to the offset, and
 * upLoadOutAnim brings it back.
 */
package com.ixrazo.elvarix.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.utils.SizeUtils

object ClipAnimUtils {
    val translationHeight = 42f
    val translationAnimTime = 200L
    fun upLoadInAnim(view: View, onEnd: (()->Unit)? = null) {
        val animatorSet = AnimatorSet()
        // The offset is recomputed on each call: a 100px-tall view where 42dp converts to 126px
        // travels 226px, and before layout the height is 0, so only the 42dp applies.
        val height = view.height + SizeUtils.dp2px(BaseApplication.context, translationHeight)
        val anim = ObjectAnimator.ofFloat(view, "translationY", 0f, height.toFloat())

        animatorSet.play(anim)
        animatorSet.duration = translationAnimTime
        animatorSet.addListener(object : AnimatorListenerAdapter(){
            // onAnimationEnd also fires after a cancel, so onEnd runs whether the slide completes
            // or is cut short.
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                onEnd?.invoke()
            }
        })
        animatorSet.start()
    }

    fun upLoadOutAnim(view: View, onEnd: (()->Unit)? = null){
        val animatorSet = AnimatorSet()
        val height = view.height + SizeUtils.dp2px(BaseApplication.context, translationHeight)
        val anim = ObjectAnimator.ofFloat(view, "translationY", height.toFloat(), 0f)

        animatorSet.play(anim)
        animatorSet.duration = translationAnimTime
        animatorSet.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                onEnd?.invoke()
            }
        })
        animatorSet.start()
    }
}
