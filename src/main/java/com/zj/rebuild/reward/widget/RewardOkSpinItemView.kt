/*
 * Inflates the spin list item layout into this frame and reports whether its inner container
 * already holds a child view, which callers can use to check whether an ad is filled.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zj.rebuild.R

class RewardOkSpinItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val contentView: View? =
        LayoutInflater.from(context).inflate(R.layout.reward_okspin_list_item_view, this, true)
    private var spinView: FrameLayout? = null

    init {
        spinView = contentView?.findViewById(R.id.reward_okspin_view)
    }


    fun isFillAd(): Boolean {
        // A missing container counts as zero children, so this returns false.
        return spinView?.childCount ?: 0 > 0
    }

    fun fillInteraction() {
    }
}
