/*
 * Binds each income record to a row showing when it settled and how much it earned.
 */
package com.ixrazo.bountyboardcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeRecordsContent

/**
 * 内容详情 历史记录
 */
class ContentRevenueDetailsAdapter :
    BaseQuickAdapter<ValueIncomeRecordsContent, BaseViewHolder>(
        R.layout.bounty_content_revenue_details_coin_log_item,
        ArrayList()
    ) {
    override fun convert(helper: BaseViewHolder, item: ValueIncomeRecordsContent) {
        // The time reads as the histogram title built from the settle date's year-month-day form,
        // then a space, then hour-minute. The amount is prefixed with "+ ", so 30 shows as "+ 30".
        helper.setText(
            R.id.mContentRevenueDetailsTime,
            TimeFormatUtils.getTimeToHistogramTitle(
                TimeFormatUtils.DateToStringYMD(item.settleTime)
            ) + " " + TimeFormatUtils.DateToStringHM(item.settleTime)
        ).setText(
            R.id.mContentRevenueDetailsNum,
            "+ " + item.settleIncome
        )
    }
}
