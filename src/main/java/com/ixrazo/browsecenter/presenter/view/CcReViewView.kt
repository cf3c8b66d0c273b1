/*
 * Declares the callbacks a presenter uses to hand results back to the video review screen. They
 * cover reward claims, video download hookup, usage logging and removal, dislikes, favorites, the
 * recommended feed, voting and the reading-time timer. Several operations come as a success and
 * error pair. Some success callbacks carry beans or flags, while the logging, removal and favorite
 * callbacks carry no data.
 */
package com.ixrazo.browsecenter.presenter.view

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout

/**
 * @Description    CcReViewView
 */
interface CcReViewView : BaseView {
    /**
     * 奖励金回调
     */
    fun onObtainReward(startPointView: RewardControlsLayout, toggleScreen: Boolean, rewardType: String)
    /**
     * Failure counterpart of onObtainReward; it takes the same layout, toggleScreen flag and
     * rewardType, so the view can undo state for the exact reward that failed.
     */
    fun onObtainRewardError(startPointView: RewardControlsLayout, toggleScreen: Boolean, rewardType: String)

    //视频对接成功
    fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String)
    //视频对接失败
    fun onFileDownloadResultError()
    //视频消耗量记录回调
    fun onAppOssVideoLogResult()
    // 视频删除回调
    fun onAppOssVideoRemoveResult()
    //不感兴趣接口回调
    fun onSubmitBadProductsResult(msg: String?)
    //收藏收藏视频回调
    fun onProductsFavoriteResult()
    //取消收藏视频回调
    fun onProductsDelFavoriteResult()

    /**
     * 沉浸推荐列表
     */
    fun onFeedsHackVotingFeedResult(list: MutableList<ReVideoModelBean>)
    /**
     * Error path of the recommended feed; isNetWorkErr tells a network failure apart from other
     * failures.
     */
    fun onFeedsHackVotingFeedErrorResult(isNetWorkErr: Boolean)

    /**
     * 发送竖卷递归点赞或取消
     */
    fun onUserFunnyVotingResult(isDouble: Boolean)
    /**
     * Failure counterpart of onUserFunnyVotingResult; it receives the same isDouble flag as the
     * success callback.
     */
    fun onUserFunnyVotingErrResult(isDouble: Boolean)

    /**
     * 阅读时长计算，挂机奖励
     */
    fun onTimerInfo(bean: TimerInfoBean)
    /**
     * Takes no data, unlike onTimerInfo, which delivers a TimerInfoBean.
     */
    fun onTimerRefreshReadingTime()
}
