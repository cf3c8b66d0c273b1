/*
 * List adapter for rule text that starts with an empty list and binds each String item into the
 * row's mRulesText view.
 */
package com.ixrazo.webcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.webcenter.R

/**
 * description:规则列表
 */
class WebRulesAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.web_activity_laxin_rules_item_layout, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mRulesText, item)
    }
}
