package com.ixrazo.baselibrary.widgets.exchangeseek

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A seek bar over a range of values (an amount to exchange): one thumb, its value in
 * [leftSeekBar].progress, kept within the range; a drag or setProgress reports the value.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class SeekBar {
        var progress: Float = 0f
            internal set
    }

    val leftSeekBar = SeekBar()
    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    private var listener: OnRangeChangedListener? = null
    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E0E0E0"); strokeWidth = 4 * density }
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FEA30F"); strokeWidth = 4 * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setOnRangeChangedListener(l: OnRangeChangedListener?) {
        listener = l
    }

    fun setRange(min: Float, max: Float) {
        minProgress = min
        maxProgress = if (max < min) min else max
        setProgress(leftSeekBar.progress)
    }

    fun setProgress(value: Float) = update(value, false)

    private fun update(value: Float, fromUser: Boolean) {
        leftSeekBar.progress = value.coerceIn(minProgress, maxProgress)
        listener?.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, fromUser)
        invalidate()
    }

    private fun thumbX(): Float {
        val span = maxProgress - minProgress
        val fraction = if (span <= 0f) 0f else (leftSeekBar.progress - minProgress) / span
        return thumbRadius + fraction * (width - 2 * thumbRadius)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((thumbRadius * 2 + paddingTop + paddingBottom).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        val x = thumbX()
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, trackPaint)
        canvas.drawLine(thumbRadius, y, x, y, reachedPaint)
        canvas.drawCircle(x, y, thumbRadius, reachedPaint)
        canvas.drawCircle(x, y, thumbRadius * 0.6f, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val span = width - 2 * thumbRadius
        val value = if (span <= 0f) minProgress
        else minProgress + ((event.x - thumbRadius) / span).coerceIn(0f, 1f) * (maxProgress - minProgress)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, true)
                update(value, true)
            }
            MotionEvent.ACTION_MOVE -> update(value, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                update(value, true)
                listener?.onStopTrackingTouch(this, true)
            }
        }
        return true
    }
}
