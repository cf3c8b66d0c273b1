/*
 * Callbacks for the fund screen: the parsed fund list, the result of receiving an order, and one
 * shared error callback that flags network failures.
 */
package com.ixrazo.bountyboardcenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.bountyboardcenter.data.protocol.UserFundBean
import com.ixrazo.bountyboardcenter.data.protocol.UserFundReceive

interface UserFundView : BaseView {
    fun onFundResult(bean: UserFundBean)
    fun onFundReceiveResult(bean: UserFundReceive)
    fun onFundErrorResult(isNetWorkErr: Boolean)
}
