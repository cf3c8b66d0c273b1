/*
 * Callback contract for the review screen. It receives results for the vote feed, the reading
 * timer, bad-product reports, funny votes, adding and removing favourites, rewards and
 * reading-time refresh. Only the feed and reward requests have separate error callbacks.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.browsecenter.data.protocol.ReViewBean

/**
 *
 * Desc: 回顾视图回调接口
 *
 */
interface ReViewView : BaseView {

    fun onFeedsHackVotingFeedResult(bean: ReViewBean)

    fun onFeedsHackVotingFeedErrorResult()

    fun onTimerInfo(bean: TimerInfoBean)

    fun onSubmitBadProductsResult(msg: String?)

    fun onUserFunnyVotingResult()

    fun onProductsFavoriteResult()

    fun onProductsDelFavoriteResult()

    /**
     * On both success and error, the reward callbacks get the same RewardControlsLayout, toggle
     * flag and reward type.
     */
    fun onObtainReward(startPointView: RewardControlsLayout, toggleScreen : Boolean, rewardType: String)

    fun onObtainRewardError(startPointView: RewardControlsLayout, toggleScreen : Boolean, rewardType: String)

    fun onTimerRefreshReadingTime()

}
