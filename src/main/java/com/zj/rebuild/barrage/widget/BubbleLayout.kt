package com.zj.rebuild.barrage.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A rounded bubble with a small arrow on the side that [Look] names; the barrage pop points it at
 * the barrage it was opened on. Children sit inside the bubble, clear of the arrow.
 */
class BubbleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Look { LEFT, TOP, RIGHT, BOTTOM }

    private val density = resources.displayMetrics.density
    private val arrow = 6 * density
    private val radius = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CC000000") }
    private val path = Path()
    private var look = Look.BOTTOM

    init {
        setWillNotDraw(false)
        applyPadding()
    }

    fun setLook(look: Look) {
        this.look = look
        applyPadding()
        invalidate()
    }

    private fun applyPadding() {
        val a = arrow.toInt()
        setPadding(if (look == Look.LEFT) a else 0, if (look == Look.TOP) a else 0,
            if (look == Look.RIGHT) a else 0, if (look == Look.BOTTOM) a else 0)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        val body = RectF(
            if (look == Look.LEFT) arrow else 0f, if (look == Look.TOP) arrow else 0f,
            if (look == Look.RIGHT) w - arrow else w, if (look == Look.BOTTOM) h - arrow else h
        )
        path.reset()
        path.addRoundRect(body, radius, radius, Path.Direction.CW)
        when (look) {
            Look.TOP -> arrowPath(w / 2 - arrow, body.top, w / 2, 0f, w / 2 + arrow, body.top)
            Look.BOTTOM -> arrowPath(w / 2 - arrow, body.bottom, w / 2, h, w / 2 + arrow, body.bottom)
            Look.LEFT -> arrowPath(body.left, h / 2 - arrow, 0f, h / 2, body.left, h / 2 + arrow)
            Look.RIGHT -> arrowPath(body.right, h / 2 - arrow, w, h / 2, body.right, h / 2 + arrow)
        }
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    private fun arrowPath(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        path.lineTo(x3, y3)
        path.close()
    }
}
