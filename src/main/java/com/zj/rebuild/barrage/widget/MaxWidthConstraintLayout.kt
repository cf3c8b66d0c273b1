/*
 * Caps its width at 500dp. onMeasure reads the size in the incoming width spec, and when that size
 * is larger it swaps in an AT_MOST spec of 500dp. The height spec is passed through unchanged.
 */
package com.zj.rebuild.barrage.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt

class MaxWidthConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val maxHeightDp = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        500f,
        context.resources.displayMetrics
    ).roundToInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(widthMeasureSpec)
        val measureSpec = maxHeightDp
        // Example at density 2: the limit is 1000 px, so 1080 becomes AT_MOST 1000, and 900 keeps
        // its mode.
        val makeMeasureSpec = if (height > measureSpec) {
            MeasureSpec.makeMeasureSpec(measureSpec, MeasureSpec.AT_MOST)
        } else {
            widthMeasureSpec
        }
        super.onMeasure(makeMeasureSpec, heightMeasureSpec)
    }
}
