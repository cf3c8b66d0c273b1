/*
 * Extension checks on View: isVisibleByRatio repeats ViewVisibilityChecker's first-clipped-edge
 * estimate with a 0.66 default, and isLargeEnoughOnScreen compares the view's size with a share of
 * the display, swapping the width and height minimums for landscape-sideways views.
 */
package com.alrebex.rcommonlib.utils

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

fun View.isVisibleByRatio(percent: Float = 0.66f): Boolean {

    val rect = Rect()
    val visible = getLocalVisibleRect(rect)
    if (visible) {
        val height = this.height.toDouble()
        val width = this.width.toDouble()
        val dX = rect.left.toDouble()
        val dY = rect.top.toDouble()
        val dRight = rect.right.toDouble()
        val dBottom = rect.bottom.toDouble()
        // Only the first clipped edge found is used to estimate the visible share
        val vPercentage: Double = if (dX != 0.0) (width - dX) / width
        else if (dRight != width) dRight / width
        else if (dY != 0.0) (height - dY) / height
        else if (dBottom != height) dBottom / height
        else 1.0

        if (vPercentage > percent) {
            return true
        }
    }
    return false
}

fun View.isLargeEnoughOnScreen(percent: Float = 0.75f): Boolean {

    val viewWidth = width
    val viewHeight = height

    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Rotation is in degrees, so 90 or 270 counts as sideways while 0 or 180 does not.
    val isSideways = rotation % 180 > 0f
    // A rotated view in landscape is effectively upright again
    val isLandscapeSideways = isLandscape xor isSideways

    // Width takes the shorter display side and height the longer, giving portrait dimensions
    // whatever the current orientation.
    val screenWidth = resources.displayMetrics.widthPixels.coerceAtMost(resources.displayMetrics.heightPixels)
    val screenHeight = resources.displayMetrics.widthPixels.coerceAtLeast(resources.displayMetrics.heightPixels)

    // Example: a 1080 x 2340 display at 0.75 needs at least 810 x 1755 upright, or 1755 x 810 when
    // landscape-sideways.
    val (minWidth, minHeight) = if (isLandscapeSideways) {
        (screenHeight * percent).toInt() to (screenWidth * percent).toInt()
    } else {
        (screenWidth * percent).toInt() to (screenHeight * percent).toInt()
    }

    return viewWidth >= minWidth && viewHeight >= minHeight
}
