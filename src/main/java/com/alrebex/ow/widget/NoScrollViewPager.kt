/*
 * A ViewPager that ignores all touch input, so its pages change only when code calls
 * setCurrentItem.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {

    constructor(context: Context, attr: AttributeSet) : super(context, attr)

    /**
     * 是否不能左右滑动，默认true
     */
    private val noScroll = true

    /**
     * Returning false leaves touches to the child pages rather than letting the pager take them as
     * a swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (noScroll) false else super.onTouchEvent(ev)
    }

}
