/*
 * Adds a touch lock to a RelativeLayout: while mLockTouch is true the layout takes every touch
 * before its children get it.
 */
package com.zj.rebuild.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class FeedRootLay @JvmOverloads constructor(
    c: Context, attributeSet: AttributeSet? = null, defStyle:Int = 0
):        RelativeLayout(c, attributeSet, defStyle) {

    var mLockTouch: Boolean? = null

   override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
       // A null lock counts as false, so touches reach the children as usual until the flag is set
       // to true.
       if (mLockTouch ?: false) return true
       return super.onInterceptTouchEvent(ev)
   }
}
