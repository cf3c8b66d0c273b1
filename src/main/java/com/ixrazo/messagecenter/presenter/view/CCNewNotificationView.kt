/*
 * Callbacks a notification screen implements to receive a page of notifications, page-load errors,
 * and the results of claiming one reward or all rewards at once.
 */
package com.ixrazo.messagecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationBeanEntity
import com.ixrazo.messagecenter.data.protocol.CCNotificationRewardBean

interface CCNewNotificationView : BaseView {

    fun onNotificationPageErrorResult(isNetWorkErr: Boolean)

    fun onNotificationPageResult(bean: CCNewNotificationBeanEntity, isRefresh:Boolean)

    fun onNotificationClaimRewardResult(bean: CCNotificationRewardBean)

    fun onNotificationBatchClaimRewardResult(bean: CCNotificationRewardBean)
}
