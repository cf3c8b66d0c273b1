package com.zj.rebuild.partition.widget

import android.content.Context
import android.util.AttributeSet
import com.zj.views.nest.NestRecyclerView

/**
 * The outer list of a channel page: a [NestRecyclerView] whose last row may hold an endless inner
 * list. [onComputeScroll] moves it by a given offset, as when the page opens with its header folded.
 */
class NestLoadMoreRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NestRecyclerView(context, attrs, defStyle) {

    fun onComputeScroll(dy: Int, dx: Int) {
        scrollBy(dx, dy)
    }
}
