/*
 * Shows each rule string as the text of one user_rank_rule_item row; the list starts empty and is
 * filled through the base adapter.
 */
package com.ixrazo.usercenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.usercenter.R

class UserRankRuleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_rank_rule_item, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mUserRuleItemText, item)
    }

}
