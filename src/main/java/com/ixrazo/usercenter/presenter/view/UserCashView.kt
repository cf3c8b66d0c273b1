/*
 * Delivers the coin summary as a CoinSummaryRes, or an error whose flag marks a network failure.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.CoinSummaryRes

interface UserCashView : BaseView {
  fun onUserCoinLogsResult(bean: CoinSummaryRes)
  fun onUserCoinLogsErrorResult(isNetWorkErr: Boolean)
}
