package com.zj.rebuild.im.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable

class ArrowDrawable(
    color: Int,
    private val direction: Direction = Direction.Left,
) : ColorDrawable() {

    private val paint = Paint().apply {
        isAntiAlias = true
        this.color = color
    }
    private var path: Path? = null

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Built once, on the first draw, from the bounds at that time; later bound changes do not
        // rebuild it. Only Bottom has its own shape, and every other direction draws the
        // left-pointing triangle.
        path = path ?: Path().also {
            when (direction) {
                Direction.Bottom -> {

                    // 起点
                    it.moveTo(0f, 0f)
                    // 第二个点
                    it.lineTo(bounds.width().toFloat(), 0f)
                    // 第三个点
                    it.lineTo(bounds.width().toFloat() / 2, bounds.height().toFloat())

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
        }
        canvas.drawPath(path!!, paint)
    }

    enum class Direction {
        Left,
        Right,
        Top,
        Bottom,
    }
}
