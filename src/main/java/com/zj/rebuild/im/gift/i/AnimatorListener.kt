/*
 * Gives empty bodies for every Animator.AnimatorListener callback, so subclasses override only the
 * events they need.
 */
package com.zj.rebuild.im.gift.i

import android.animation.Animator

open class AnimatorListener : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationStart(animation: Animator?) {}
}
