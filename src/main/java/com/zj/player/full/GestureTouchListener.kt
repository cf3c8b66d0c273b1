package com.zj.player.full

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Turns touches into taps, double taps and drags; a drag is reported once its direction is known.
 */
abstract class GestureTouchListener(private val interrupted: () -> Boolean) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var downTime = 0L
    private var lastClickTime = 0L
    private var orientation: TrackOrientation? = null
    private var touchSlop = -1

    abstract fun onClick(x: Float, y: Float)
    abstract fun onDoubleClick(x: Float, y: Float)
    abstract fun onEventEnd(formTrigDuration: Float, parseAutoScale: Boolean): Boolean
    abstract fun onTouchActionEvent(event: MotionEvent, lastX: Float, lastY: Float, orientation: TrackOrientation?): Boolean
    abstract fun onTracked(isStart: Boolean, offsetX: Float, offsetY: Float, easeY: Float, orientation: TrackOrientation, formTrigDuration: Float)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (interrupted()) return false
        if (touchSlop < 0) touchSlop = ViewConfiguration.get(v.context).scaledTouchSlop
        val height = v.height.coerceAtLeast(1).toFloat()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX; downY = event.rawY; lastX = downX; lastY = downY
                downTime = System.currentTimeMillis(); orientation = null
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (orientation == null && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    orientation = if (abs(dx) > abs(dy)) TrackOrientation.LEFT_RIGHT else TrackOrientation.TOP_BOTTOM
                    onTracked(true, dx, dy, dy / height, orientation!!, abs(dy) / height)
                } else orientation?.let {
                    onTracked(false, dx, dy, dy / height, it, abs(dy) / height)
                }
                val consumed = onTouchActionEvent(event, lastX, lastY, orientation)
                lastX = event.rawX; lastY = event.rawY
                return consumed || orientation != null
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val o = orientation
                orientation = null
                if (o != null) return onEventEnd(abs(event.rawY - downY) / height, true)
                if (event.actionMasked == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < ViewConfiguration.getLongPressTimeout()) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        lastClickTime = 0
                        onDoubleClick(event.x, event.y)
                    } else {
                        lastClickTime = now
                        onClick(event.x, event.y)
                    }
                    return true
                }
            }
        }
        return true
    }
}
