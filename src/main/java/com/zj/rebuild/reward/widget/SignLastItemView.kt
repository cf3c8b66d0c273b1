/*
 * Wraps the sign_last_item_view layout in a FrameLayout with a SignViewHelper switched to large
 * icons, forwarding binding, number-text access and click listener calls to it; unlike
 * SignItemView it has no setDayTextSize.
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

class SignLastItemView(context: Context,
                       attr: AttributeSet? = null) : FrameLayout(context, attr) {

    private val helper = SignViewHelper()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sign_last_item_view, this, false)
        helper.initView(view)
        // Set right after initView in the constructor, so any later bindData call already runs
        // with the large-icon flag on.
        helper.isLargeIcon = true
        addView(view)
    }



    fun bindData(item:RewardSignInfo?) {
        helper.bindData(item)
    }

    fun getNumTextView(): TextView = helper.getNumTextView()


    fun setOnItemClickListener(onItemClick: ((RewardSignInfo) -> Unit)?) {
        helper.setOnItemClickListener(onItemClick)
    }

    fun bindData(item:RewardSignInfo?, itemWidth: Int?, itemHeight: Int?) {
        helper.bindData(item, itemWidth, itemHeight)
    }
}
