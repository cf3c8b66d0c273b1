package com.zj.danmaku.drawer

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import android.view.MotionEvent

/**
 * Draws the holder groups of [getHolders] on a [DrawerSurfaceView], one frame at a time: idle
 * holders take new data, running ones are laid out, then drawn (top-layer ones last).
 */
abstract class BaseDrawer(val context: Context) {

    private val groups by lazy { getHolders() }
    private var touchTarget: BaseHolder<*>? = null

    abstract fun getHolders(): MutableList<out HoldersInfo<*, *>>

    protected fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    protected fun dpToPx(value: Float): Float = dp(value)

    /** Makes every holder idle, so the view is empty until new data comes. */
    fun idleAllHolders() {
        touchTarget = null
        groups.forEach { it.idleAll() }
    }

    internal fun onFrame(canvas: Canvas?, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        groups.forEach { it.prepare(width, height) }
        groups.forEach { it.draw(canvas, width, height, 1f, false) }
        groups.forEach { it.draw(canvas, width, height, 1f, true) }
    }

    internal fun onTouchEvent(view: DrawerSurfaceView, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val running = groups.flatMap { it.running() }
            val ordered = running.filter { it.isDrawInTopLayer } + running.filter { !it.isDrawInTopLayer }
            touchTarget = ordered.firstOrNull { it.onTouchEvent(view, event) }
            return touchTarget != null
        }
        val target = touchTarget ?: return false
        target.onTouchEvent(view, event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) touchTarget = null
        return true
    }
}
