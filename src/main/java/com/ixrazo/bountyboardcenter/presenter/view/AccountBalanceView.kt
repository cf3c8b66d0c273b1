/*
 * Callbacks from AccountBalancePresenter: parsed withdrawal info, and a successful withdrawal
 * echoing its type, cents and pos.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean

interface AccountBalanceView: BaseView {

    fun onCashOutPreResult(bean: AccountBalanceBean)

    fun onCashWithdrawalResult(type: String, cents:Int, pos: Int)

}
