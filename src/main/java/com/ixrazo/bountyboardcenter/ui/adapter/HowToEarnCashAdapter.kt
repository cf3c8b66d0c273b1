/*
 * Lists plain strings, one per row, each set as the title text of the how-to-earn-cash item
 * layout; the list starts empty.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R

/**
 * 类名称：HowToEarnCashAdapter
 * 类的介绍：怎样赚取现金的适配器
 */

class HowToEarnCashAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bounty_how_to_earn_cash_item, arrayListOf()){
	override fun convert(helper: BaseViewHolder, item: String) {
		helper.setText(R.id.mHowToEarnCashTitle, item)
	}
}
