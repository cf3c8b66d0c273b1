/*
 * Callbacks that deliver a completed fund purchase as UserFundContent, or signal that the purchase
 * failed.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent

interface UserFundDetailsView : BaseView {
    fun onFundPurchaseResult(bean: UserFundContent)
    fun onFundPurchaseError()
}
