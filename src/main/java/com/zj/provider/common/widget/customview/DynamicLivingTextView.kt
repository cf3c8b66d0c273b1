package com.zj.provider.common.widget.customview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The "live" label: shown and pulsing once living. */
class DynamicLivingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var anim: ValueAnimator? = null

    init {
        if (text.isNullOrEmpty()) text = "LIVE"
    }

    fun startLivingAnim() {
        visibility = VISIBLE
        if (anim == null) anim = livingPulse(this)
    }

    override fun onDetachedFromWindow() {
        anim?.cancel()
        anim = null
        super.onDetachedFromWindow()
    }
}
