/*
 * Restores a Paint to a fixed baseline: anti-aliased solid white fill, stroke width 1 and a
 * one-pixel black drop shadow.
 */
package com.zj.rebuild.barrage.graphics

import android.graphics.Color
import android.graphics.Paint

object UTL {
    /**
     * 重置画笔
     */
    fun transformPaintNormal(paint: Paint) {
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 1f
        paint.color = Color.WHITE
        paint.setShadowLayer(1f, 1f, 1f, Color.BLACK)
    }
}
