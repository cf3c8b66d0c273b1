package com.ixrazo.baselibrary.utils

import android.content.Context

/**
 * Unit conversions and screen sizes, in pixels.
 */
object SizeUtils {

    /** Width in pixels of the design that H5 pages lay out against. */
    private const val DESIGN_WIDTH = 750f

    /** A context that is gone (a weak reference cleared) measures by the system's density. */
    fun dp2px(context: Context?, dpValue: Float): Int {
        val density = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density
        return (dpValue * density + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Design pixels per screen pixel across the width.
     */
    fun getResolutionWRatio(context: Context): Float = DESIGN_WIDTH / getScreenWidth(context)
}
