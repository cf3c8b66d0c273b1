/*
 * View contract that receives a list of MyDebrisBean items and a payload-free callback after a
 * gift exchange.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.welfarecenter.data.protocol.MyDebrisBean

interface MyDebrisView : BaseView {
    fun onGiftMyResult(list: List<MyDebrisBean>)
    fun onGiftExchangeResult()
}
