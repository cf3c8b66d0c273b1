/*
 * Draws a solid filled triangle pointing in one of four directions, sized to fill the drawable's
 * bounds. The triangle path is built on the first draw and kept for later draws. onBoundsChange
 * clears it so the next draw rebuilds it for the new size. The Paint is set up once in the
 * constructor with the given colour.
 */
package com.zj.rebuild.im.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable

class ArrowDrawable(
    color: Int,
    private val direction: Direction = Direction.Left,
) : ColorDrawable() {

    /**
     * Inside apply, this.color is the Paint's colour, while the bare color is the constructor
     * parameter.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        this.color = color
    }
    /**
     * Null means the path must be rebuilt from the current bounds on the next draw.
     */
    private var path: Path? = null

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Built on the first draw from the bounds at that time, and built again after the bounds
        // change. Each direction has its own shape; Left uses the else branch.
        path = path ?: Path().also {
            // Each branch uses coordinates relative to (0,0), and the offset below moves them into
            // place. For example, with Right and bounds 20x10 at (5,5), the points (0,0), (0,10),
            // (20,5) become (5,5), (5,15), (25,10).
            when (direction) {
                Direction.Bottom -> {

                    // 起点
                    it.moveTo(0f, 0f)
                    // 第二个点
                    it.lineTo(bounds.width().toFloat(), 0f)
                    // 第三个点
                    it.lineTo(bounds.width().toFloat() / 2, bounds.height().toFloat())

                }
                Direction.Right -> {
                    it.moveTo(0f, 0f)
                    it.lineTo(0f, bounds.height().toFloat())
                    it.lineTo(bounds.width().toFloat(), bounds.height().toFloat() / 2)
                }
                Direction.Top -> {
                    it.moveTo(0f, bounds.height().toFloat())
                    it.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                    it.lineTo(bounds.width().toFloat() / 2, 0f)
                }
                else -> {
                    // 起点
                    it.moveTo(bounds.width().toFloat(), 0f)
                    // 第二个点
                    it.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                    // 第三个点
                    it.lineTo(0f, bounds.height().toFloat() / 2)
                }
            }
            // 结束
            it.close()
            // Bounds need not start at the origin, so the path is shifted to the bounds' top-left
            // corner.
            it.offset(bounds.left.toFloat(), bounds.top.toFloat())
        }
        canvas.drawPath(path!!, paint)
    }

    /**
     * Dropping the cached path makes draw build it again from the new bounds instead of reusing
     * the old size.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        path = null
    }

    enum class Direction {
        Left,
        Right,
        Top,
        Bottom,
    }
}
