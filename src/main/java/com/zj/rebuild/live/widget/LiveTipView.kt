/*
 * Inflates a bubble layout and, through show, sets its message and picks which of two images is
 * visible from a gravity value.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zj.rebuild.R

class LiveTipView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attr, def) {
    /**
     * Must come before the findViewById fields below, because Kotlin runs initializers in
     * declaration order and the lookups need the inflated children.
     */
    init {
        inflate(context, R.layout.view_live_bubble, this)
    }

    private val mIvUp: ImageView = findViewById(R.id.live_bubble_iv_up)
    private val mIvDown: ImageView = findViewById(R.id.live_bubble_iv_down)
    private val mTvMessage: TextView = findViewById(R.id.live_bubble_tv_message)

    fun show(gravity: Int, message: String) {
        // Matched by equality, so a combined value such as BOTTOM together with START lands in
        // else and hides both images.
        when (gravity) {
            Gravity.BOTTOM -> {
                mIvUp.visibility = View.VISIBLE
                mIvDown.visibility = View.GONE
            }
            Gravity.TOP -> {
                mIvDown.visibility = View.VISIBLE
                mIvUp.visibility = View.GONE
            }
            else -> {
                mIvUp.visibility = View.GONE
                mIvDown.visibility = View.GONE
            }
        }
        mTvMessage.text = message
    }
}
