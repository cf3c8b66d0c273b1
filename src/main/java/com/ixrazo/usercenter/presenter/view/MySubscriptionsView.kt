package com.ixrazo.usercenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.usercenter.data.protocol.MySubscriptionsBean

/**
 * Callbacks for the subscriptions list, where each result is flagged by isRefresh, and for column
 * subscribe and unsubscribe results.
 */
interface MySubscriptionsView : BaseView {

    fun onMySubscriptionsListResult(bean: MySubscriptionsBean, isRefresh: Boolean)

    fun onColumnSubscribeResult()

    fun onColumnUnSubscribeResult()
}
