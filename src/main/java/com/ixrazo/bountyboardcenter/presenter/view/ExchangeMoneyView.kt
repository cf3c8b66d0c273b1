/*
 * Callbacks that report a coin exchange: the coin and cash amounts on success, or a failure with
 * no details.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface ExchangeMoneyView: BaseView {
    fun onUserExchangeResult(coins: Int, cash: Int)
    fun onUserExchangeResultFails()
}
