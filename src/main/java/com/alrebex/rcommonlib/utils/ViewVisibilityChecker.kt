/*
 * Estimates what share of a view is left unclipped, using its local visible rectangle, and
 * compares that share with a threshold.
 */
package com.alrebex.rcommonlib.utils

import android.graphics.Rect
import android.view.View

object ViewVisibilityChecker {

    fun isVisibleByPercent(view: View, percent: Float): Boolean {
        val rect = Rect()
        // False means no part of the view is visible, so the check fails at once.
        val visible = view.getLocalVisibleRect(rect)
        if (visible) {
            val height = view.height.toDouble()
            val width = view.width.toDouble()
            val dX = rect.left.toDouble()
            val dY = rect.top.toDouble()
            val dRight = rect.right.toDouble()
            val dBottom = rect.bottom.toDouble()
            // Only the first clipped edge found is used to estimate the visible share
            val vPercentage = when {
                // Example: width 200 and rect.left 50 give (200 - 50) / 200 = 0.75.
                dX != 0.0 -> (width - dX) / width
                dRight != width -> dRight / width
                dY != 0.0 -> (height - dY) / height
                dBottom != height -> dBottom / height
                else -> 1.0
            }

            return vPercentage > percent
        }
        return false
    }
}
