package com.ixrazo.browsecenter.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * The video details page's frame: dragged down by more than a quarter of its height it tells its
 * [FinishListener] to leave the page; a shorter drag springs back.
 */
class AnimationFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface FinishListener {
        fun videoDetailsBack()
    }

    private var listener: FinishListener? = null
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setFinishListener(listener: FinishListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) downY = ev.rawY
        return ev.action == MotionEvent.ACTION_MOVE && ev.rawY - downY > touchSlop
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val dy = (ev.rawY - downY).coerceAtLeast(0f)
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> translationY = dy
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (dy > height / 4f) listener?.videoDetailsBack() else animate().translationY(0f)
        }
        return true
    }
}
