package com.ixrazo.baselibrary.widgets

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays out items in rows, left to right, starting a new row when the next item does not fit the
 * width (tags such as report reasons); the rows scroll vertically when they outgrow the list.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var scrolled = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val child = recycler.getViewForPosition(i)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
        contentHeight = y + rowHeight + paddingBottom
        scrolled = scrolled.coerceIn(0, maxOf(0, contentHeight - height))
        offsetChildrenVertical(-scrolled)
    }

    override fun canScrollVertically() = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (scrolled + dy).coerceIn(0, maxOf(0, contentHeight - height))
        val moved = target - scrolled
        scrolled = target
        offsetChildrenVertical(-moved)
        return moved
    }
}
