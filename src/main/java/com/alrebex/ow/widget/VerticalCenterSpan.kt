package com.alrebex.ow.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/** Draws its text at [textSizePx], centred on the line's height (small text beside a large number). */
class VerticalCenterSpan(private val textSizePx: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        sized(paint).measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val small = sized(paint)
        val metrics = small.fontMetricsInt
        val baseline = (top + bottom - metrics.descent - metrics.ascent) / 2f
        canvas.drawText(text, start, end, x, baseline, small)
    }

    private fun sized(paint: Paint) = Paint(paint).apply { textSize = textSizePx.toFloat() }
}
