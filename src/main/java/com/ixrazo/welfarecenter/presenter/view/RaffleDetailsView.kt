/*
 * Callbacks RaffleDetailsPresenter invokes only after the free-ticket or purchase request returns
 * true.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView

interface RaffleDetailsView : BaseView {
    fun onFreeTicketsResult()
    fun onTicketsPurchaseResult()
}
