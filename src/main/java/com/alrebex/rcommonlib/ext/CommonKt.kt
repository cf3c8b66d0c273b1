/*
 * Converts between dp, px and sp using the context's display density; dip2px and px2dip add 0.5
 * before truncating, so 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
@file:JvmName("CommonKt")

package com.alrebex.rcommonlib.ext

import android.content.Context
import android.util.TypedValue

fun Context.dip2px(dipValue: Float): Int {
    val scale: Float = this.resources.displayMetrics.density
    return (dipValue * scale + 0.5f).toInt()
}

fun Context.px2dip(pxValue: Float): Int {
    val scale: Float = this.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Context.sp2px(spVal: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spVal,
        this.resources.displayMetrics
    )
}
