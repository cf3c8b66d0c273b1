package com.ixrazo.bountyboardcenter.widgets.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R

/**
 * The bank picker of the bank-transfer form: each row is a bank as [code, name] and shows its
 * name, which the form also shows once the bank is picked.
 */
class CashCategoryAdapter(layoutResId: Int, data: MutableList<List<String>>?) :
    BaseQuickAdapter<List<String>, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: List<String>) {
        helper.setText(R.id.mBankCodeName, item.getOrNull(1) ?: "")
    }
}
