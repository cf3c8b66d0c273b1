package com.zj.rebuild.follow.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zj.views.ut.DPUtils

/**
 * Spaces the horizontal strip of top picks: a gap between cards and at both ends.
 */
class TopPicksItemDecoration : RecyclerView.ItemDecoration() {

    private val gap = DPUtils.dp2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val p = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(if (p == 0) gap * 2 else gap / 2, 0, if (p == last) gap * 2 else gap / 2, 0)
    }
}
