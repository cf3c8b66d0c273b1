/*
 * Wraps the item_sign_view layout in a FrameLayout and passes each public call on to the
 * same-named method of its own SignViewHelper.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ixrazo.baselibrary.data.protocol.RewardSignInfo
import com.zj.rebuild.R
import com.zj.rebuild.reward.util.SignViewHelper

class SignItemView(context: Context,
                   attr: AttributeSet? = null) : FrameLayout(context, attr) {

    private val helper = SignViewHelper()

    init {
        // Inflated with this frame as parent, so its root gets FrameLayout params, but not
        // attached, so initView receives it before addView makes it the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_sign_view, this, false)
        helper.initView(view)
        addView(view)
    }



    fun bindData(item:RewardSignInfo?) {
        helper.bindData(item)
    }

    fun getNumTextView(): TextView = helper.getNumTextView()

    fun setDayTextSize(textSize: Float) {
        helper.setDayTextSize(textSize)
    }

    fun setOnItemClickListener(onItemClick: ((RewardSignInfo) -> Unit)?) {
        helper.setOnItemClickListener(onItemClick)
    }

    /**
     * Passes an optional width and height along with the item; the one-argument form passes the
     * item alone.
     */
    fun bindData(item:RewardSignInfo?, itemWidth: Int?, itemHeight: Int?) {
        helper.bindData(item, itemWidth, itemHeight)
    }
}
