/*
 * Slides lineLayout up out of view or back into place as the user drags vertically, and still
 * passes every event on to the children. It does nothing until itemFollow, itemFeed, tabLayout and
 * lineLayout have all been assigned from outside. A downward drag brings a hidden bar back. An
 * upward drag hides it only when the selected tab's fragment reports state() as false.
 */
package com.zj.rebuild.youtube.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.zj.rebuild.feed.fragment.HomeFeedFragment
import com.zj.rebuild.follow.FollowFragment
import com.zj.views.ut.DPUtils

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class HomeScrollLay @JvmOverloads constructor(
    c: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(c, attributeSet, defStyle) {
    private var mFirstDownY = 0f
    private var mFirstDownX = 0f
    private val mDuration = 180L
    private var mFilterTouch = 0f
    private val mPreTouch = 1f
    private val mMaxX = 100f

    var itemFollow: FollowFragment? = null
    var itemFeed: HomeFeedFragment? = null
    var tabLayout: TabLayout? = null
    var lineLayout: LinearLayout? = null
    /**
     * Offset of the hidden bar, in the pixels DPUtils.dp2px gives for -40 dp. The bar counts as
     * shown at translationY 0 and hidden at exactly this value, so a bar still mid-animation
     * matches neither and starts nothing.
     */
    private val translationTopY = DPUtils.dp2px((-40).toFloat()).toFloat()

    private fun appear() {
        lineLayout ?: return
        if (lineLayout?.translationY == 0f) {
            ObjectAnimator.ofFloat(lineLayout, "translationY", 0f, translationTopY)
                .run {
                    duration = mDuration
                    start()
                }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (itemFollow == null
            || itemFeed == null
            || tabLayout == null
            || lineLayout == null
        ) {
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mFirstDownY = ev.y
                mFirstDownX = ev.x
            }
            MotionEvent.ACTION_UP -> {
                mFirstDownY = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                val abs = abs(ev.x - mFirstDownX)
                val f = ev.y - mFirstDownY
                // A move with no vertical change, or one more than 100 px sideways from the down
                // point, is passed on without action; e.g. down at x=200 and move at x=320 is
                // ignored.
                if (f == mFilterTouch || abs > mMaxX) return super.dispatchTouchEvent(ev)
                // f is measured from the down point: down at y=500 and move to 520 gives f=20,
                // which brings the bar back.
                if (f >= mPreTouch) {
                    if (lineLayout?.translationY == translationTopY) {
                        ObjectAnimator.ofFloat(
                            lineLayout,
                            "translationY",
                            translationTopY,
                            0f
                        ).run {
                            duration = mDuration
                            start()
                        }
                    }
                } else {
                    // Tab 0 consults itemFollow and any other position consults itemFeed.
                    if ((tabLayout?.selectedTabPosition ?: -1) == 0) {
                        if (itemFollow?.state() == false) appear()
                    } else {
                        if (itemFeed?.state() == false) appear()
                    }
                }
            }
            MotionEvent.ACTION_CANCEL->{
                mFirstDownY = 0f
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
