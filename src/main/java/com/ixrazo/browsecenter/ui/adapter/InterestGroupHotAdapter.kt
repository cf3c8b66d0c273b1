/*
 * Shows each Int in the list as text in the textInfo view of the hot-item layout.
 */
package com.ixrazo.browsecenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.browsecenter.R

/**
 *@describe 热点
 */
class InterestGroupHotAdapter : BaseQuickAdapter<Int,BaseViewHolder>(R.layout.browse_interest_group_hot_item_layout,java.util.ArrayList()){
    /**
     * A null item shows the text "null", because toString on a null Int? returns that.
     */
    override fun convert(helper: BaseViewHolder, integer: Int?) {
        helper.setText(R.id.textInfo,integer.toString())
    }

}
