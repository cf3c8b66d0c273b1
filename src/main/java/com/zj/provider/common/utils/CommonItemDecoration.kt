package com.zj.provider.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a list: [hSpace] beside and [vSpace] below each item but the last, and the list's
 * own edges ([left], [top], [right], [bottom]) around the first and last items.
 */
class CommonItemDecoration(
    private val hSpace: Int,
    private val vSpace: Int,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val p = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(if (p == 0) left else 0, if (p == 0) top else 0, if (p == last) right else hSpace, if (p == last) bottom else vSpace)
    }
}
