/*
 * FrameLayout that reports vertical swipes through showAction without consuming them. Every event
 * is still passed to the normal dispatch.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

class SessionListFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    var showAction: ((top: Boolean) -> Unit)? = null
    var lastX = 0f;
    var lastY = 0f;

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.also {
            if (it.action == MotionEvent.ACTION_DOWN) {
                lastY = it.y
                lastX = it.x
            } else {
                val dy = it.y - lastY
                val dx = it.x - lastX
                // Only mostly vertical motion counts. Past twice the touch slop, showAction gets
                // true for downward motion and the reference point resets, so one long drag can
                // fire more than once. For example, with an 8 px slop, dy 20 and dx 5 fire true.
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (Math.abs(dy) >= ViewConfiguration.get(context).scaledTouchSlop * 2) {
                        showAction?.invoke(dy > 0)
                        lastY = it.y
                        lastX = it.x
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
