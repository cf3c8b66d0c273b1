package com.zj.rebuild.im.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * A list row that slides left to show its buttons: the buttons (addItem) sit in backView at the
 * row's end, under the row's own content (the layout's child). A drag past half the buttons'
 * width, or open(), leaves it open; a drag back or close() closes it.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    enum class Status { Open, Close }

    val backView = LinearLayout(context).apply { gravity = Gravity.END }
    var status = Status.Close
        private set
    private var statusChanged: ((Status) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startTranslation = 0f

    init {
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    private val frontView: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null

    /** Adds a button with text on a background of color to the row's back. */
    fun addItem(text: String, color: Int) {
        val padding = (16 * resources.displayMetrics.density).toInt()
        backView.addView(TextView(context).apply {
            this.text = text
            setBackgroundColor(color)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(padding, 0, padding, 0)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    fun setStatusChanged(listener: (Status) -> Unit) {
        statusChanged = listener
    }

    fun isOpen() = status == Status.Open

    fun open() = settle(Status.Open)

    fun close() = settle(Status.Close)

    private fun settle(s: Status) {
        frontView?.translationX = if (s == Status.Open) -backView.width.toFloat() else 0f
        if (status != s) {
            status = s
            statusChanged?.invoke(s)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                startTranslation = frontView?.translationX ?: 0f
            }
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val front = frontView ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> front.translationX = (startTranslation + ev.x - downX).coerceIn(-backView.width.toFloat(), 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> settle(if (-front.translationX > backView.width / 2f) Status.Open else Status.Close)
        }
        return true
    }
}
