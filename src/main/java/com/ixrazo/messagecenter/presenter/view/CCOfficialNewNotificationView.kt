/*
 * Callbacks a screen implements for the clap-team notification feed: page results or page errors,
 * the result of a batch reward claim, and the result of claiming one message's reward.
 */
package com.ixrazo.messagecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.messagecenter.data.protocol.CCNotificationRewardBean
import com.ixrazo.messagecenter.data.protocol.CCOfficialNotificationBean

interface CCOfficialNewNotificationView : BaseView {

    fun onNotificationClapTeamPageErrorResult(isNetWorkErr: Boolean)

    fun onNotificationClapTeamPageResult(bean: CCOfficialNotificationBean, isRefresh:Boolean)

    fun onNotificationClapTeamBatchClaimRewardResult(bean: CCNotificationRewardBean)

    fun onNotificationClaimRewardResult(bean: CCNotificationRewardBean)
}
