package com.zj.danmaku.drawer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The view a [BaseDrawer] draws on, redrawn every frame while it is attached, has a drawer and is
 * not paused. Touches go to the holder under them; touches no holder takes pass through.
 */
open class DrawerSurfaceView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, def: Int = 0
) : View(context, attributeSet, def) {

    var baseDrawer: BaseDrawer? = null
        set(value) {
            field = value
            schedule()
        }

    private var paused = false
    private var scheduled = false
    private val frame = Runnable {
        scheduled = false
        invalidate()
        schedule()
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
        schedule()
    }

    private fun schedule() {
        if (scheduled || paused || baseDrawer == null || !isAttachedToWindow) return
        scheduled = true
        postOnAnimation(frame)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frame)
        scheduled = false
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        baseDrawer?.onFrame(canvas, width, height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        baseDrawer?.onTouchEvent(this, event) ?: false
}
