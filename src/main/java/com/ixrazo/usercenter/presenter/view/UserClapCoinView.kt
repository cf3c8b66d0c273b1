/*
 * Has the same two callbacks as UserCashView: a CoinSummaryRes on success, or an error flagging
 * network failure.
 */
package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.CoinSummaryRes

interface UserClapCoinView : BaseView {
  fun onUserCoinLogsResult(bean: CoinSummaryRes)
  fun onUserCoinLogsErrorResult(isNetWorkErr:Boolean)
}
