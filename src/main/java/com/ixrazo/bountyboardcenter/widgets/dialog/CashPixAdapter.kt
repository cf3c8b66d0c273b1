package com.ixrazo.bountyboardcenter.widgets.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R

/**
 * The PIX key-type picker of the bank-transfer form, one key type a row.
 */
class CashPixAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.mBankCodeName, item)
    }
}
