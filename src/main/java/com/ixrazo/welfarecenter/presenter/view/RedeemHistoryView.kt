/*
 * Receives the RedeemHistoryBean list that RedeemHistoryPresenter parses from the gift exchange
 * history response.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.welfarecenter.data.protocol.RedeemHistoryBean

interface RedeemHistoryView : BaseView {
    fun onGiftMyResult(list: List<RedeemHistoryBean>)
}
