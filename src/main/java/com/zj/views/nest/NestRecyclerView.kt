package com.zj.views.nest

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * An outer list that holds a scrolling child (such as an inner list in its last row). Scrolling the
 * child towards the end moves this list first until it can go no further; scrolling back moves the
 * child first and hands what is left to this list. The child that scrolls is kept in [nestedChild].
 */
open class NestRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var nestedChild: View? = null

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        if (nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) return false
        nestedChild = target
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) = Unit

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (dy > 0 && canScrollVertically(1)) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (dyUnconsumed < 0 && canScrollVertically(-1)) scrollBy(0, dyUnconsumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // A downward fling goes to this list while it still has room, as the pre-scroll does.
        if (velocityY > 0 && canScrollVertically(1)) {
            fling(0, velocityY.toInt())
            return true
        }
        return false
    }

    override fun onStopNestedScroll(child: View) = Unit
}
