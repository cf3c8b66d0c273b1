/*
 * Splits clicks by timing: a click more than internal milliseconds after the last accepted one
 * goes to onSingleClick and moves the clock; any closer click goes to onDoubleClick.
 */
package com.alrebex.ow.tools

import android.view.View

/**
 * 间隔内的重复点击交给 onDoubleClick 处理。
 */
abstract class DebouncedClickListener @JvmOverloads constructor(
    private val internal: Long = 500L
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // With internal 500, clicks at 1000, 1300 and 1600 give single, double, single, since 300
        // is not over 500 but 600 is; a gap of exactly 500 counts as double.
        if (currentTime - lastClickTime > internal) {
            lastClickTime = currentTime
            onSingleClick(v)
        } else {
            onDoubleClick(v)
        }
    }

    abstract fun onSingleClick(v: View?)
    fun onDoubleClick(v: View?) {
    }
}
