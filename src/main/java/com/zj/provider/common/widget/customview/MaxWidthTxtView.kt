package com.zj.provider.common.widget.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Describe: TextView with max width(360 dp)
 */
class MaxWidthTxtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 360 dp in pixels, computed once, for example 990 at density 2.75.
     */
    var mMaxWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        360f, context.resources.displayMetrics
    ).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        if (widthSize > mMaxWidth) {
            // Keep EXACTLY only when the parent asked for it; otherwise cap the width with AT_MOST
            // so short text can stay narrower.
            val newMode = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST
            val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, newMode)
            super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
