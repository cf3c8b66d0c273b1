package com.zj.rebuild.im.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** An on/off switch drawn as a track with a knob: selected is on (knob right, orange track). */
class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        minimumWidth = (44 * resources.displayMetrics.density).toInt()
        minimumHeight = (24 * resources.displayMetrics.density).toInt()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        paint.color = if (isSelected) Color.parseColor("#FEA30F") else Color.parseColor("#A2A8BB")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), r, r, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(if (isSelected) width - r else r, r, r * 0.8f, paint)
    }
}
