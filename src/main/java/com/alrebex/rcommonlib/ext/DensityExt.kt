package com.alrebex.rcommonlib.ext

import android.content.Context
import com.alrebex.rcommonlib.utils.DensityUtils

object DensityExt {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
}

object DimensionExt {
    @JvmStatic
    fun dp(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
}

object SizeUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = DensityUtils.dp2px(context, dp)
}
