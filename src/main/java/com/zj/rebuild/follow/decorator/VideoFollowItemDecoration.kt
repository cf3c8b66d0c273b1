package com.zj.rebuild.follow.decorator

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zj.views.ut.DPUtils

/**
 * Spaces the suggested creators that fill the follow list: a gap under each row and above the first.
 */
class VideoFollowItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = DPUtils.dp2px(10f)
    private val side = DPUtils.dp2px(12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val p = parent.getChildAdapterPosition(view)
        outRect.set(side, if (p == 0) gap else 0, side, gap)
    }
}
