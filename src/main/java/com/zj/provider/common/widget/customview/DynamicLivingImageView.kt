package com.zj.provider.common.widget.customview

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/** An avatar that pulses (grows and shrinks) while its owner is live. */
class DynamicLivingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private var anim: ValueAnimator? = null

    fun startLivingAnim() {
        if (anim == null) anim = livingPulse(this)
    }

    fun isAnimIng() = anim != null

    fun stopLivingAnim() {
        anim?.cancel()
        anim = null
        scaleX = 1f
        scaleY = 1f
    }

    override fun onDetachedFromWindow() {
        stopLivingAnim()
        super.onDetachedFromWindow()
    }
}

/** The live pulse of the living views: scale 1 -> 0.9 -> 1, over and over. */
internal fun livingPulse(v: View): ValueAnimator = ObjectAnimator.ofPropertyValuesHolder(
    v, PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.9f, 1f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.9f, 1f)
).apply {
    duration = 1000
    repeatCount = ValueAnimator.INFINITE
    start()
}
