/*
 * A FrameLayout around a RadioGroup that turns the checked button's id into a tab index and passes
 * it, together with the group, to an optional listener.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup

import com.zj.rebuild.R

class LiveDataTabView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet?=null,
        def: Int=0
): FrameLayout(context, attr, def){

    private val mRgDataTab: RadioGroup
    var onTabChangeListener: OnTabChangeListener?=null

    interface OnTabChangeListener{
        fun onTabChangeListener(radioGroup: RadioGroup, status: Int)
    }

    init {
        View.inflate(context, R.layout.view_live_data_tab, this)
        mRgDataTab = findViewById(R.id.live_anchor_personal_rg_recent_data_tab)
        // The mapping is start→0, middle→1, end→2, and any other id, including the -1 the group
        // reports when it is cleared, maps to -1.
        mRgDataTab.setOnCheckedChangeListener { radioGroup, radioId ->
            val status: Int = when(radioId){
                R.id.live_data_tab_rb_start->0
                R.id.live_data_tab_rb_middle->1
                R.id.live_data_tab_rb_end->2
                else->-1
            }
            onTabChangeListener?.onTabChangeListener(radioGroup, status)
        }
    }
}
