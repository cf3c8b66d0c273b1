/*
 * Callback the presenter uses to deliver a parsed notification page together with whether it came
 * from a refresh.
 */
package com.ixrazo.messagecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.provider.data.protocol.CCNotificationBean

interface CCNotificationView : BaseView {
    fun onUserNotificationListResult(bean: CCNotificationBean,isRefresh: Boolean)
}
