package com.zj.rebuild.im.widget

import android.view.View
import android.widget.PopupMenu
import com.zj.rebuild.R

/**
 * The pick-fans filter: all questions (null) or those of one state, as the question list's
 * questionStatus counts them (0 waiting, 1 answered, 2 expired, 3 refused).
 */
object PickHistorySelectPop {
    private val filters = listOf(null to R.string.im_pick_filter_all, 0 to R.string.im_pick_filter_waiting,
        1 to R.string.im_pick_filter_answered, 2 to R.string.im_pick_filter_expired, 3 to R.string.im_pick_filter_refused)

    fun show(anchor: View, onSelect: (questionStatus: Int?) -> Unit) {
        val menu = PopupMenu(anchor.context, anchor)
        filters.forEachIndexed { i, f -> menu.menu.add(0, i, i, f.second) }
        menu.setOnMenuItemClickListener { onSelect(filters[it.itemId].first); true }
        menu.show()
    }
}
