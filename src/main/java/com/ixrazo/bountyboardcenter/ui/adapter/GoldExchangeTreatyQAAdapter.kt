/*
 * Binds each question-and-answer item of the exchange treaty into one list row, starting from an
 * empty list that callers fill later.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyQaItem

/**
 * @description 兑换条约里面的 问题 回答 适配器
 */
class GoldExchangeTreatyQAAdapter : BaseQuickAdapter<GoldExchangeTreatyQaItem, BaseViewHolder>(R.layout.bounty_gold_exchange_treaty_qa_item_layout, ArrayList<GoldExchangeTreatyQaItem>()){
	override fun convert(helper: BaseViewHolder, item: GoldExchangeTreatyQaItem) {
		// Question and answer go to two separate text views in the same row layout.
		helper.setText(R.id.mGoldExchangeQAQuestion, item.question)
			.setText(R.id.mGoldExchangeQAAnswer, item.answer)
	}

}
