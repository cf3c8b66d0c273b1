/*
 * Callbacks for the wallet screen: exchange store info, the balance used to prepare a cash-out,
 * withdrawal results and store payout results. Withdrawal and payout results return a position
 * alongside the data, so the screen can match a result to the row that started it.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean

interface PayPalView : BaseView {
    fun onUserExchangeInfoResult(bean: GoldExChangeStoreBean)
    fun onCashOutPreResult(bean: AccountBalanceBean)
    fun onUserExchangeInfoErrorResult(isNetWorkErr: Boolean)
    fun onCashWithdrawalResult(type: String, cents: Int, pos: Int)
    fun onStorePayoutResult(bean: ExChangeStoreSuccessBean, position: Int)
    fun onStorePayoutResultError()
}
