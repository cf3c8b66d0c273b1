package com.zj.imUi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sin

/** The recording pop's sound wave: five bars that rise and fall while it plays. */
class VoicePlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var isAnim = false
        private set
    private var frame = 0
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }

    fun play() {
        isAnim = true
        invalidate()
    }

    fun stop() {
        isAnim = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / 6f
        for (i in 1..5) {
            val h = height / 2f * (0.2f + 0.8f * abs(sin((frame + i * 3) / 6.0)).toFloat())
            canvas.drawLine(step * i, height / 2f - h, step * i, height / 2f + h, paint)
        }
        if (isAnim) {
            frame++
            postInvalidateDelayed(40)
        }
    }
}
