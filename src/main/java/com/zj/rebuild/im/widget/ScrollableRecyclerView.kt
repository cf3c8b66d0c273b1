/*
 * RecyclerView whose touch handling can be turned off. Events reach RecyclerView only while
 * handleTouch is true. handleTouch is refreshed from canScroll on every down and up event.
 * touchDownAction runs for each down event that will be handled.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc : 可设置禁止滑动的 RecyclerView
 */
open class ScrollableRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {

    var touchDownAction: (() -> Unit)? = null
    var canScroll: Boolean = true
        set(value) {
            field = value
            // Turning scrolling off cancels the gesture in progress and drops the rest of it.
            if (!field) {
                if (handleTouch) {
                    val now = SystemClock.uptimeMillis()
                    // The cancel goes through this dispatcher while handleTouch is still true, so
                    // RecyclerView receives it.
                    val cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    dispatchTouchEvent(cancel)
                    cancel.recycle()
                }
                handleTouch = false
            }
        }

    var handleTouch: Boolean = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            handleTouch = canScroll
            if (handleTouch) {
                touchDownAction?.invoke()
            }
        } else if (ev?.action == MotionEvent.ACTION_UP) {
            // The up event is delivered only if scrolling is enabled at that moment.
            handleTouch = canScroll
        }
        if (handleTouch) {
            return super.dispatchTouchEvent(ev)
        } else {
            return false
        }
    }
}
