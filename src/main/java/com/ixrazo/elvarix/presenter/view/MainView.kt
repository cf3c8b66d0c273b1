/*
 * Declares the callbacks a main screen implements, on top of BaseView, to receive results: timer
 * info, reward outcomes, user data, notification and token acknowledgements, dialog lists, config,
 * app updates and share info.
 */
package com.ixrazo.elvarix.presenter.view

import com.zj.provider.service.login.users.Principal
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.provider.data.protocol.ShareInfoBean

interface MainView : BaseView {

    fun onTimerInfo(bean: TimerInfoBean)

    fun onTimerRefreshReadingTime()

    /**
     * Shares its parameters with onObtainRewardError, so both outcomes for a reward reach the
     * handler with the same start view, screen-toggle flag and reward type.
     */
    fun onObtainReward(startPointView: RewardControlsLayout,toggleScreen:Boolean,rewardType:String)

    fun onObtainRewardError(startPointView: RewardControlsLayout,toggleScreen:Boolean,rewardType:String)

    fun onUserviewDoResult()

    fun onUserSelfInfoResult(bean: Principal)

    fun onNotificationReceiptResult()

    fun onNotificationClickResult()

    fun onStoreFcmTokenResult()

    fun onStartShowDialog(list: List<WindowBaseBean>)

    fun onUserCollectFeatureRewardResult()

    fun onGetConfig(bean:UserConfigBean)

    fun onAppUpDate(bean:WindowBaseBean)

    fun onAppUpDateError()

    fun onShareInfo(result:ShareInfoBean)
}
