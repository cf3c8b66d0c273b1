/*
 * Lists plain strings, one per row, as tip lines in the usage-terms dialog, which fills the
 * initially empty list through setNewData.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R

/**
 * @description 使用条约里面的 RecyclerView
 */
class UserExchangInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bounty_use_exchange_info_tips_item, arrayListOf()){
	override fun convert(helper: BaseViewHolder, item: String) {
		helper.setText(R.id.mUserExChangeTipsTitle, item)
	}

}
