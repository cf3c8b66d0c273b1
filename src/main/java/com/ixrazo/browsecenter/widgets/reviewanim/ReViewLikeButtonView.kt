package com.ixrazo.browsecenter.widgets.reviewanim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.ixrazo.browsecenter.R

/**
 * The face that pops up over a video once it is voted on: smiling for funny, crying for not. It
 * grows in and fades away, then hides.
 */
class ReViewLikeButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    fun setStateAndStart(isFunny: Boolean, view: View) {
        setImageResource(if (isFunny) R.mipmap.ic_review_choose_to_smiling else R.mipmap.ic_review_choose_to_cry)
        view.alpha = 1f
        AnimatorSet().apply {
            playSequentially(
                AnimatorSet().apply {
                    playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1f), ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1f))
                    duration = 300
                },
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500)
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            start()
        }
    }
}
