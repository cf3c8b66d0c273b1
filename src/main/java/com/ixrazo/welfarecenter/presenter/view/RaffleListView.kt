/*
 * Receives RaffleListPresenter's parsed LuckyTimeBean and two signals fired when marking a message
 * or reward read succeeds.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.provider.data.protocol.LuckyTimeBean

interface RaffleListView : BaseView {
    fun onLuckyTimeListResult(result: LuckyTimeBean);
    fun onReadRaffleMessage();
    fun onReadRaffleReward();
}
