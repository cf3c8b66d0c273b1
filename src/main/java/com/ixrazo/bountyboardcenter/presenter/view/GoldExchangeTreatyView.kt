/*
 * Callback contract a presenter uses to hand user-info, exchange-info and store-payout results
 * back to a screen; every callback except the treaty-bean overload has an empty default body, so
 * implementers must override that one and may skip the rest.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyBean
import com.zj.provider.service.login.users.Principal

interface GoldExchangeTreatyView : BaseView {

    fun onUserSelfInfoResult(bean: Principal) {}


    fun onUserExchangeInfoResult(bean: GoldExChangeStoreBean) {}

    /** The v1 gold exchange treaty screen reads the exchange info as its treaty bean. */
    fun onUserExchangeInfoResult(bean: GoldExchangeTreatyBean)

    fun onUserExchangeInfoErrorResul(isNetWorkErr:Boolean) {}

    fun onStorePayoutResult(bean: ExChangeStoreSuccessBean, position: Int) {}

    fun onStorePayoutResultError() {}
}
