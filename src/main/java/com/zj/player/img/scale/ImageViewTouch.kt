package com.zj.player.img.scale

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that the user zooms with two fingers (1x to 5x) and drags; a double tap goes back to
 * the whole image.
 */
class ImageViewTouch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private val zoom = Matrix()
    private var scale = 1f

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            val t = (scale * d.scaleFactor).coerceIn(1f, 5f)
            val f = t / scale
            scale = t
            zoom.postScale(f, f, d.focusX, d.focusY)
            apply()
            return true
        }
    })

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale > 1f) zoom.postTranslate(-dx, -dy)
            apply()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom.reset()
            scale = 1f
            apply()
            return true
        }
    })

    private fun apply() {
        if (scale == 1f) zoom.reset()
        scaleType = if (scale == 1f) ScaleType.FIT_CENTER else ScaleType.MATRIX
        if (scale > 1f) imageMatrix = Matrix(fitMatrix()).apply { postConcat(zoom) }
    }

    private fun fitMatrix(): Matrix {
        val d = drawable ?: return Matrix()
        val s = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        return Matrix().apply {
            setScale(s, s)
            postTranslate((width - d.intrinsicWidth * s) / 2, (height - d.intrinsicHeight * s) / 2)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        gestures.onTouchEvent(event)
        return true
    }
}
