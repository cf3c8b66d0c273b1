package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.zj.provider.service.login.users.Principal

interface GoldExchangeTreatyView : BaseView {

    fun onUserSelfInfoResult(bean: Principal)


    fun onUserExchangeInfoResult(bean: GoldExChangeStoreBean)

    fun onUserExchangeInfoErrorResul(isNetWorkErr:Boolean)

    /**
     * position is handed back unchanged so the view can update the item whose payout was
     * requested.
     */
    fun onStorePayoutResult(bean: ExChangeStoreSuccessBean, position: Int)

    fun onStorePayoutResultError()
}
