package com.ixrazo.welfarecenter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card's cover: a grey layer over what lies beneath, which the finger wipes away. Once
 * most of it is wiped the rest goes and the listener hears of it, once.
 */
class MaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnGuaGuaKaCompleteListener {
        fun onComplete()
    }

    private var listener: OnGuaGuaKaCompleteListener? = null
    private var mask: Bitmap? = null
    private val eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 40 * resources.displayMetrics.density
    }

    /** The cover as a grid of cells; a cell the finger passed over counts as wiped. */
    private val wiped = BooleanArray(GRID * GRID)
    private var lastX = 0f
    private var lastY = 0f
    private var complete = false

    fun setCompleteListener(listener: OnGuaGuaKaCompleteListener) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
    }

    override fun onDraw(canvas: Canvas) {
        if (!complete) mask?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (complete || width == 0 || height == 0) return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastX = event.x
            lastY = event.y
        }
        mask?.let { Canvas(it).drawLine(lastX, lastY, event.x, event.y, eraser) }
        // the cells along the stroke, and their neighbours within the stroke's reach
        val steps = 10
        for (i in 0..steps) {
            val x = lastX + (event.x - lastX) * i / steps
            val y = lastY + (event.y - lastY) * i / steps
            val col = (x * GRID / width).toInt()
            val row = (y * GRID / height).toInt()
            for (r in row - 1..row + 1) for (c in col - 1..col + 1) {
                if (r in 0 until GRID && c in 0 until GRID) wiped[r * GRID + c] = true
            }
        }
        lastX = event.x
        lastY = event.y
        if (wiped.count { it } >= wiped.size * 6 / 10) {
            complete = true
            listener?.onComplete()
        }
        invalidate()
        return true
    }

    private companion object {
        const val GRID = 10
    }
}
