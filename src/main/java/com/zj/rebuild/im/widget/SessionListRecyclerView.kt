package com.zj.rebuild.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * The session list's RecyclerView: tells its show action, as SessionListFrameLayout does, whether
 * a mostly vertical drag of twice the touch slop moves down (true) or up (false).
 */
class SessionListRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private var showAction: ((Boolean) -> Unit)? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setShowAction(action: (Boolean) -> Unit) {
        showAction = action
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                lastX = it.x
                lastY = it.y
            } else {
                val dy = it.y - lastY
                if (abs(dy) > abs(it.x - lastX) && abs(dy) >= ViewConfiguration.get(context).scaledTouchSlop * 2) {
                    showAction?.invoke(dy > 0)
                    lastX = it.x
                    lastY = it.y
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
