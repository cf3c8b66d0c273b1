package com.zj.provider.views.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * The header that a refresh layout pulls down: it tells its moving listener each time it is drawn
 * at another place (its top plus its translation).
 */
class RefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var movingListener: (() -> Unit)? = null
    private var lastPlace = Float.NaN

    private val onPreDraw = ViewTreeObserver.OnPreDrawListener {
        val place = top + translationY
        if (place != lastPlace) {
            lastPlace = place
            movingListener?.invoke()
        }
        true
    }

    fun setMovingListener(l: () -> Unit) {
        movingListener = l
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(onPreDraw)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(onPreDraw)
        super.onDetachedFromWindow()
    }
}
