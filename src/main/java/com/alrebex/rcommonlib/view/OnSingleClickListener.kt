/*
 * Filters repeated clicks: a click reaches onSingleClick only if strictly more than intervalMillis
 * passed since the last accepted click, which alone resets the timer; other clicks go to
 * onFastClick.
 */
package com.alrebex.rcommonlib.view

import android.view.View

abstract class OnSingleClickListener(//两次点击按钮之间的点击间隔不能少于1000毫秒
    private val intervalMillis: Long = 1000
) :
    View.OnClickListener {
    //最近一次点击的时间
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {

        val currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > intervalMillis) {
            onSingleClick(v)
            lastClickTime = currentTime
        } else {
            onFastClick(v)
        }
    }

    abstract fun onSingleClick(v: View?)
    open fun onFastClick(v: View?) {

    }
}
