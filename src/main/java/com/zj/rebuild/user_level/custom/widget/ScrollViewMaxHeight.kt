/*
 * Caps the ScrollView's height at 300 dp converted by DPUtils.dp2px, ignoring the height spec the
 * parent passes in.
 */
package com.zj.rebuild.user_level.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.zj.views.ut.DPUtils

class ScrollViewMaxHeight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ScrollView(context, attrs, defStyle) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measuredHeight is the prior pass's result: it is 0 at first and never above the cap, so
        // the bound stays at the converted 300. Content taller than that scrolls, and shorter
        // content keeps its own height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(DPUtils.dp2px(300f).coerceAtLeast(measuredHeight), View.MeasureSpec.AT_MOST))
    }
}
