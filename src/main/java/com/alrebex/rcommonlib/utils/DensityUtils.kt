package com.alrebex.rcommonlib.utils

import android.content.Context
import android.util.TypedValue

/** Unit conversions and app facts that the SDK's views and reports read. */
object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dipToPx(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Int): Int = sp2px(context, sp.toFloat())

    @JvmStatic
    fun getAdId(context: Context): String = DeviceUtil.getGaid(context)

    @JvmStatic
    fun getAppName(context: Context): String = AppUtil.getAppName(context)

    @JvmStatic
    fun getAppIconRes(context: Context): Int = context.applicationInfo.icon
}
