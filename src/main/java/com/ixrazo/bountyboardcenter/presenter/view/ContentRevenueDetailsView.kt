/*
 * Callbacks through which a presenter delivers parsed value income records and a value income
 * summary to the screen; only the records request has an error callback, whose flag tells a
 * network failure apart from other failures.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeRecordsBean
import com.ixrazo.bountyboardcenter.data.protocol.ValueIncomeSummaryBean

/**
 * 文件描述： 内容收益详情view
 */
interface ContentRevenueDetailsView : BaseView {
    fun onValueIncomeRecordsResult(bean: ValueIncomeRecordsBean)
    fun onValueIncomeRecordsErrorResult(isNetWorkErr: Boolean)
    fun onValueIncomeSummaryResult(bean: ValueIncomeSummaryBean)
}
