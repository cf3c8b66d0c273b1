/*
 * Attaches a view under a target container and computes bounded display sizes for content. The
 * attach helper first removes the view from any other parent, since a view can only belong to one.
 * The sizing helper fits a width and height inside maximum bounds, enlarges them up to a minimum
 * fraction of those bounds, then clamps to the maximum.
 */
package com.zj.rebuild.common.utl

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    fun <P : ViewGroup, LP : ViewGroup.LayoutParams> addIfParentNotAs(
        view: View?, parent: P?, layoutParams: LP?, index: Int = -1
    ) {
        val v = view?.parent
        val oldParent = v as? ViewGroup
        // true when the view is already attached to the requested parent
        val alreadyAdded = if (oldParent == null) false else {
            if (parent != oldParent) {
                // If the target parent is null, the view is still removed here but never re-added.
                oldParent.removeView(view)
                false
            } else true
        }
        if (!alreadyAdded) {
            // An index of -1 appends the view after the existing children.
            if (layoutParams != null) parent?.addView(view, index, layoutParams)
            else parent?.addView(view, index)
        }
    }

    fun proportionalWH(
        originWidth: Int, originHeight: Int, maxWidth: Int, maxHeight: Int, minScale: Float
    ): Array<Int> {
        var width = originWidth
        var height = originHeight
        // Minimum bounds are fractions of the maximum, so a minScale of 0.3 with a maxWidth of
        // 1000 gives 300.
        var minWidth = (maxWidth * minScale).toInt()
        var minHeight = (maxHeight * minScale).toInt()
        //宽高超过了无法正常查看的
        if (width > maxWidth) {
            height = (height / (width * 1f / maxWidth)).toInt()
            width = maxWidth
        }
        if (height > maxHeight) {
            width = (width / (height * 1f / maxHeight)).toInt()
            height = maxHeight
        }
        if (width < minWidth) {
            height = (height / (width * 1f / minWidth)).toInt()
            width = minWidth
        }
        if (height < minHeight) {
            width = (width / (height * 1f / minHeight)).toInt()
            height = minHeight
        }
        // The final clamp can change the aspect ratio. For example, an original size of 150x600
        // with maximum bounds of 1000x1000 and minScale 0.3 is widened to 300x1200, then clamped
        // to 300x1000.
        width = width.coerceAtMost(maxWidth)
        height = height.coerceAtMost(maxHeight)
        return arrayOf(width, height)
    }
}
