/*
 * A RecyclerView whose height is capped by a styleable dimension; whenever maxHeight is positive,
 * onMeasure replaces the parent's height spec with AT_MOST maxHeight.
 */
package com.zj.rebuild.partition.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.zj.rebuild.R

class MaxHeightRecycleView(context: Context, attr: AttributeSet) : RecyclerView(context, attr) {

    var maxHeight: Int = 0

    init {
        context.obtainStyledAttributes(attr, R.styleable.MaxHeightRecycleView).apply {
            // A missing attribute yields 0, which leaves measuring unchanged.
            maxHeight =
                getDimensionPixelOffset(R.styleable.MaxHeightRecycleView_maxRecycleViewHeight, 0)
            recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With maxHeight 600 the list is measured up to 600 px, even when the parent passes
        // EXACTLY 900, because the parent's spec is discarded.
        super.onMeasure(
            widthSpec,
            if (maxHeight > 0)
                MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    MeasureSpec.AT_MOST
                )
            else heightSpec
        )
    }
}
