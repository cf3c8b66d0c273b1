/*
 * Callbacks through which a presenter hands the screen parsed cash-out history, or reports a
 * failure and whether it came from the network.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.CashOutHistoryBean

interface CashOutHistoryView: BaseView {
    fun onCashOutHistoryResult(result: CashOutHistoryBean)
    fun onCashOutHistoryErrorResult(isNetWorkErr: Boolean)
}
