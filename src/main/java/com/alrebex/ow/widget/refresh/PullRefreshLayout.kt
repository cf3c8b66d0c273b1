package com.alrebex.ow.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Holds one scrolling child and reports a pull past its top (pull down: reload) or past its end
 * (pull up: more) once, until finishRefresh(). setMode: 0 none, 1 pull down, 2 pull up, 3 both.
 */
class PullRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: RefreshListener? = null
    private var mode = 0
    private var refreshing = false
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop * 4

    fun setOnRefreshListener(listener: RefreshListener) {
        this.listener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun finishRefresh() {
        refreshing = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val child = getChildAt(0) ?: return false
                val dy = ev.y - downY
                if (refreshing) return false
                if (dy > touchSlop && mode and 1 != 0 && !child.canScrollVertically(-1)) {
                    refreshing = true
                    listener?.onPullDownRefresh()
                } else if (-dy > touchSlop && mode and 2 != 0 && !child.canScrollVertically(1)) {
                    refreshing = true
                    listener?.onPullUpRefresh()
                }
            }
        }
        return false
    }
}
