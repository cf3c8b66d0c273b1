package com.alrebex.rcommonlib.ext

import android.content.Context
import android.util.TypedValue

object StringHasher {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
