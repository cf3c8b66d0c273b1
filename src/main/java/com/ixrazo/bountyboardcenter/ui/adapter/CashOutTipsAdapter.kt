package com.ixrazo.bountyboardcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R

/**
 * The withdrawal tips that the cash-out confirmation lists, one line each.
 */
class CashOutTipsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bounty_cash_out_tips_item, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mCashOutTipsText, item)
    }
}
