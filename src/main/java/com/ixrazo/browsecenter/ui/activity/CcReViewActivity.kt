/*
 * Runs a vertically paged feed of short videos that the user votes "funny" or "not" on,
 * autoplaying the visible item and driving a watch-time reward timer. initData asks the presenter
 * for timer settings and the first feed page, and the presenter answers through the CcReViewView
 * callbacks here, which append items to the adapter and configure the timer. The layout manager's
 * page callbacks start or release Jzvd playback, and a non-double vote makes the code fetch the
 * next page. The "more" and report popups are anchored on an item's action bar, which
 * getPopLinePoint locates and must measure before any popup is built. Timer ticks and reward
 * claims both report the video-time delta since the previous report, tracked in mLastTime.
 */
package com.ixrazo.browsecenter.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.timer.review.ReViewTimerMangerView
import com.ixrazo.baselibrary.timer.review.ReViewTimerUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.dialog.VideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.injection.component.DaggerCcReViewComponent
import com.ixrazo.browsecenter.injection.module.CcReViewModule
import com.ixrazo.browsecenter.presenter.CcReViewPresenter
import com.ixrazo.browsecenter.presenter.view.CcReViewView
import com.ixrazo.browsecenter.utils.BrowseDialogShowUtils
import com.ixrazo.browsecenter.widgets.reviewlist.CcReViewAdapter
import com.ixrazo.browsecenter.widgets.reviewlist.OnViewPagerListener
import com.ixrazo.browsecenter.widgets.reviewlist.ViewPagerLayoutManager
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.event.CcReViewGuideNextEvent
import com.ixrazo.provider.event.CheckChestBoxTipsEvent
import com.ixrazo.provider.event.ReViewRewardEvent
import com.ixrazo.provider.utils.CommonMoreUtils
import com.ixrazo.provider.utils.NewUgcCommonReportUtils
import com.ixrazo.provider.widgets.CCReViewPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.rebuild.funny_or_not.AboutReviewsActivity
import kotlinx.android.synthetic.main.browse_activity_cc_review_v1_layout.*
import rx.functions.Action1

/**
 * 二录
 */
@PageName("vote")
class CcReViewActivity :
    BaseMvpActivity<CcReViewPresenter>(),
    CcReViewView,
    View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    CommonMoreUtils.CommonMoreUtilsListener,
    VideoDeleteDialogView.OnVideoDeleteListener,
    ReViewTimerMangerView.ReadObtainRewardListener,
    ReViewTimerUtils.TimerListener,
    CcReViewAdapter.ChoiceFunnyOrNotListener,
    NewUgcCommonReportUtils.NewUgcCommonReportListener {

    /**
     * Holds ReVideoModelBean items. Its child-view clicks and funny/not choices come back to this
     * activity through the listeners set in setListener.
     */
    private val mCcReViewAdapter by lazy {
        CcReViewAdapter()
    }

    /**
     * Builds the "more" popup content. The entries the user picks come back through the
     * popSelected* callbacks of CommonMoreUtilsListener, which this activity implements.
     */
    private val mCommonMoreUtils by lazy {
        CommonMoreUtils()
    }

    // 新举报
    private val mCommonMoreReportUtils by lazy {
        // Helper for the report popup opened with isMore = false in setPopWindowData. Its listener
        // is this activity.
        NewUgcCommonReportUtils()
    }

    /**
     * layoutManager
     */
    private val mViewPagerLayoutManager by lazy {
        // Pages the RecyclerView one item at a time, vertically. The OnViewPagerListener set in
        // initView turns its callbacks into autoplay and release calls.
        ViewPagerLayoutManager(this, RecyclerView.VERTICAL)
    }

    /**
     * 当前位置
     */
    private var mCurrentPosition = -1

    /**
     * 点击位置View
     */
    private lateinit var mCcReViewActionLayout: LinearLayout

    /**
     * 中线高度
     */
    private var middleLine = 0

    /**
     * 操作栏相对页面的纵向位置
     */
    private var middleLineSpot = 0

    /**
     * 上一次上报阅读时长
     */
    private var mLastTime = 0

    /**
     * The synthetic view properties used below, such as mCcReViewRecyclerView, mCcReViewStateView
     * and mTimerMangerView, come from this layout.
     */
    override fun setContent(): Int = R.layout.browse_activity_cc_review_v1_layout

    /**
     * Passes the request straight to the presenter, with no storage-permission wrapper, unlike the
     * download and share paths below.
     */
    fun applyOssWatermark(sourceId: String, pic: String) {
        mPresenter.appOssWatermark(sourceId, pic)
    }

    fun onAppOssVideoStatus(jsonStatus: Int, status: Int, reason: Int) {

    }

    override fun onAppOssVideoRemoveResult() {

    }

    override fun onAppOssVideoLogResult() {

    }

    /**
     * Both subscriptions are tied to this activity by registerInBus. The reward event toggles the
     * review timer, and the guide event jumps the list to its last loaded item.
     */
    override fun initObserve() {
        Bus.bus.ofType(ReViewRewardEvent::class.java).subscribe(object : Action1<ReViewRewardEvent>{
            override fun call(event: ReViewRewardEvent?) {
                // Only events whose videoFrom is "FunnyNot" are handled, and events from other
                // screens are ignored. A null event throws here because of !!.
                if (event!!.videoFrom == "FunnyNot") {
                    val isReward = event?.isReward
                    // A reward of true sets the timer to running, and false sets it to pausing. A
                    // null isReward throws.
                    if (isReward!!) {
                        TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.running, getTimerSceneByPosition())
                    } else {
                        if (!isReward) {
                            TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.pausing, getTimerSceneByPosition())
                        }
                    }
                }
            }
        }).registerInBus(this)
        Bus.bus.ofType(CcReViewGuideNextEvent::class.java).subscribe(object: Action1<CcReViewGuideNextEvent>{
            override fun call(t: CcReViewGuideNextEvent?) {
                // Scrolls to the index size - 1, which is the last item appended so far.
                mCcReViewRecyclerView.scrollToPosition(mCcReViewAdapter.data.size - 1)
            }
        }).registerInBus(this)
    }

    /**
     * 依赖注入
     */
    override fun injectComponent() {
        // inject fills mPresenter from the base activityComponent plus CcReViewModule. The next
        // line therefore has to come after it.
        DaggerCcReViewComponent.builder()
            .activityComponent(activityComponent)
            .ccReViewModule(CcReViewModule())
            .build()
            .inject(this)
        // Gives the presenter this view so that its results come back to the on...Result callbacks
        // in this class.
        mPresenter.mView = this
    }

    override fun setListener() {
        mCcReViewAdapter.setOnItemChildClickListener(this)
        mCcReViewAdapter.setChoiceFunnyOrNotListener(this)
        mCcReViewHeaderQuestion.setOnClickListener(this)
        mCcReViewHeaderBack.setOnClickListener(this)
        mCommonMoreUtils.setCommonMoreUtilsListener(this)
        // 新举报
        mCommonMoreReportUtils.setNewUgcCommonReportListener(this)
        // Reward-claim requests from the timer view arrive at readingObtainReward.
        mTimerMangerView.setReadObtainRewardListener(this)
        // The review timer is a shared instance, and this activity registers as its listener.
        ReViewTimerUtils.get().setTimerListener(this)
        // Both the network-error layout and the unknown-error layout of the state view have a
        // retry button routed to onClick. The ?. calls skip the wiring when that layout or button
        // is not found.
        val netWorkErrorView =
            mCcReViewStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
        val netWorkErrorDetectedBlackBtn =
            netWorkErrorView?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedBlackBtn)
        netWorkErrorDetectedBlackBtn?.setOnClickListener(this)
        val unknownErrorView =
            mCcReViewStateView.getView(CcMultiStateView.ViewState.ERROR)
        val unknownErrorDetectedBlackBtn =
            unknownErrorView?.findViewById<View>(R.id.mCommonUnknownErrorDetectedBlackBtn)
        unknownErrorDetectedBlackBtn?.setOnClickListener(this)
    }

    override fun initData() {
        // Timer info arrives later in onTimerInfo. The feed is loaded with isFirst = true, so the
        // loading state is shown first.
        mPresenter.readingTimer()
        getFeedsHackVotingFeed(true)
    }

    override fun initView() {
        //设置沉浸式高度
        StatusBarUtil.setOnlyPadding(this, mCcReViewHeader)
        mCcReViewRecyclerView.layoutManager = mViewPagerLayoutManager
        mCcReViewRecyclerView.adapter = mCcReViewAdapter
        mViewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            // Runs once the layout manager has laid out its first page, so the first item starts
            // without a swipe.
            override fun onInitComplete() {
                //自动播放第一个视频
                autoPlayVideo()
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Releases playback only when the page leaving is the one recorded as current, so
                // recycling a neighbouring page does not stop the video being watched.
                if (mCurrentPosition == position) {
                    //释放当前页的视频资源
                    Jzvd.releaseAllVideos()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // mCurrentPosition starts at -1, so the first selection of page 0 still plays.
                // Selecting the same page again does nothing.
                if (mCurrentPosition == position) {
                    return
                }
                //自动播放当前选中的视频
                autoPlayVideo()
                // The position is recorded after autoplay, and onPageRelease compares against it.
                mCurrentPosition = position
            }
        })
        //首次进入弹出弹窗
        if (!LoginUtils.getFirstInReView()) {
            LoginUtils.setFirstInReView(true)
            BrowseDialogShowUtils.showCcReViewFirstDescriptionDialogView(this)
        }
    }

    override fun onBackPressed() {
        // Stops and frees the player before the activity finishes.
        Jzvd.releaseAllVideos()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Jzvd keeps its own record of the playing video, so pause and resume are forwarded to it
        // to suspend and continue that video.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCcReViewHeaderQuestion -> StartActivityUtils.internalStartActivity(
                this,
                AboutReviewsActivity::class.java, emptyArray()
            )
            R.id.mCcReViewHeaderBack -> onBackPressed()
            // Both retry buttons reload with isFirst = true, which shows loading and releases any
            // video before fetching.
            R.id.mCommonNetWorkErrorDetectedBlackBtn -> getFeedsHackVotingFeed(true)
            R.id.mCommonUnknownErrorDetectedBlackBtn -> getFeedsHackVotingFeed(true)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every item in this adapter is assumed to be a ReVideoModelBean, and the cast throws
        // otherwise.
        val entity = adapter.data[position] as ReVideoModelBean
        when (view.id) {
            R.id.mCcReViewShareLayout -> {
                // The analytics event is sent before the double-click gate, so a tap is counted
                // even when DoubleClickUtils suppresses the action.
                SensorUtils.addElementClickVideoEvent("video_share_icon", pageTitle = "vote", bean = entity)
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickShare(entity)
                }
            }
            R.id.mCcReViewMoreLayout -> {
                SensorUtils.addElementClickVideoEvent("video_more_icon", pageTitle = "vote", bean = entity)
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // clickMore needs the position to find and measure that item's action bar.
                    clickMore(entity, position)
                }
            }
        }
    }

    override fun popSelectedDownLoadState(pid: Any, picUrl: String) {

    }

    override fun popSelectedDownLoadFunyNotState(
        sourceId: String,
        downloadVideoUrl: String,
        picUrl: String
    ) {
        // Requests storage permission through applicationStorageAuthority and then asks the
        // presenter for the watermarked file of this source.
        applicationStorageAuthority { mPresenter.appOssWatermark(sourceId, picUrl) }
    }

    override fun popSelectedItem(position: Int, bean: DailyClipsBeanEntity) {

    }

    /**
     * Opens the report popup (isMore = false). It reuses the anchor and middle-line values that
     * getPopLinePoint stored when the "more" menu was opened.
     */
    override fun popSelectedNewUgcItem(position: Int, bean: ReVideoModelBean) {
        // 举报弹窗
        setPopWindowData(false, position, bean)
    }


    override fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int, sourceId: String) {
        // NO_COLLECTION removes the favourite and COLLECTION adds it, and any other status does
        // nothing. The toast appears at once, without waiting for the presenter's result.
        if (favoriteStatus == UserBehaviorStatus.NO_COLLECTION) {
            mPresenter.productsDelFavorite(pid)
            ToastUtils.showMoreToast(this, R.mipmap.ic_favorite_pop_window_show_logo, "UnFavorite")
        } else if (favoriteStatus == UserBehaviorStatus.COLLECTION) {
            mPresenter.productsFavorite(pid)
            ToastUtils.showMoreToast(this, R.mipmap.ic_unfavorite_pop_window_logo, "Favorite")
        }
    }

    override fun selectedBadProductBySourceId(sourceId: String, memo: String, index: Int) {
        // Sends the report for the source with the chosen memo text.
        mPresenter.videoAccusationSend(sourceId, memo)
    }

    override fun popSelectedDeleteState(position: Int, pid: Int) {
        // Shows a delete confirmation dialog for this position and pid, with this activity as its
        // listener.
        BrowseDialogShowUtils.showVideoDeleteDialogView(this, position, pid, this)
    }

    override fun videoDelete(index: Int, pid: Int) {

    }

    override fun onSubmitBadProductsResult(msg: String?) {

    }

    override fun onProductsFavoriteResult() {

    }

    override fun onProductsDelFavoriteResult() {

    }

    override fun onUserFunnyVotingResult(isDouble: Boolean) {
        // After a single vote, whether it succeeded or failed, the next page is fetched without
        // the loading overlay and appended. Double votes fetch nothing.
        if (!isDouble) {
            getFeedsHackVotingFeed(false)
        }
    }

    override fun onUserFunnyVotingErrResult(isDouble: Boolean) {
        if (!isDouble) {
            getFeedsHackVotingFeed(false)
        }
    }

    override fun onFeedsHackVotingFeedResult(list: MutableList<ReVideoModelBean>) {
        // An empty page switches the whole screen to EMPTY, even if items were appended earlier.
        if (list.isEmpty()) {
            mCcReViewStateView.viewState = CcMultiStateView.ViewState.EMPTY
            return
        }
        // Switches the state view to CONTENT only when another state is showing.
        if (mCcReViewStateView?.viewState != CcMultiStateView.ViewState.CONTENT) {
            mCcReViewStateView?.viewState = CcMultiStateView.ViewState.CONTENT
        }
        // Appends to the items already loaded rather than replacing them, because later pages come
        // from the vote flow.
        mCcReViewAdapter.addData(list)
    }

    override fun onFeedsHackVotingFeedErrorResult(isNetWorkErr: Boolean) {
        // Stops playback before hiding the list behind an error view, whose retry button was wired
        // in setListener.
        Jzvd.releaseAllVideos()
        // A network failure chooses NETWORK_ERROR, and any other failure chooses ERROR.
        mCcReViewStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun readRefreshTime(day: String) {
        //二录上报统计
        val tempTime = TimerMangerUtils.getReViewVideoTime().toInt()
        val tempReportTime = tempTime - mLastTime
        if (mLastTime != 0) {
            SensorUtils.addTimerEvent(tempReportTime.toString(), "vote")
        }
        mLastTime = TimerMangerUtils.getReViewVideoTime().toInt()

        // Sends the current article and video totals for the given day to the presenter.
        mPresenter.getTimerRefreshReadingTime(
            day, TimerMangerUtils.getReViewArticleTime().toInt(),
            TimerMangerUtils.getReViewVideoTime().toInt()
        )
    }

    override fun onTimerRefreshReadingTime() {

    }

    /**
     * Reports the same time delta as readRefreshTime, then claims the reward. The current video
     * and article totals go with the request, and startPointView and toggleScreen are handed back
     * unchanged in onObtainReward or onObtainRewardError.
     */
    override fun readingObtainReward(
        version: Int,
        day: String,
        rewardTime: Int,
        rewardType: String,
        activeDay: Int,
        specific: Boolean,
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean
    ) {
        //追加上传阅读时长
        val tempReportTime = TimerMangerUtils.getReViewVideoTime().toInt() - mLastTime
        // A zero baseline means no earlier report, so only the new baseline is stored.
        if (mLastTime != 0) {
            SensorUtils.addTimerEvent(tempReportTime.toString(), "vote")
        }
        mLastTime = TimerMangerUtils.getReViewVideoTime().toInt()

        //二录开宝箱统计
        NewVersionStatisticsUtils.videos_vote_chest_get()
        //领取阅读奖励
        mPresenter.obtainReward(
            version,
            day,
            TimerMangerUtils.getReViewVideoTime().toInt(),
            TimerMangerUtils.getReViewArticleTime().toInt(),
            rewardTime,
            rewardType,
            activeDay,
            specific,
            startPointView,
            toggleScreen
        )
    }

    /**
     * On success the stored chest count rises by one, CheckChestBoxTipsEvent is broadcast, and the
     * timer view is told the claim succeeded.
     */
    override fun onObtainReward(
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean,
        rewardType: String
    ) {
        LoginUtils.setTreasureChestNum(LoginUtils.getTreasureChestNum() + 1)
        Bus.send(CheckChestBoxTipsEvent())
        mTimerMangerView.setEndReceivingReward(
            true,
            startPointView,
            toggleScreen,
            rewardType
        )
    }

    /**
     * On failure the timer view is told the claim did not succeed, and the chest count is left
     * unchanged.
     */
    override fun onObtainRewardError(
        startPointView: RewardControlsLayout,
        toggleScreen: Boolean,
        rewardType: String
    ) {
        mTimerMangerView.setEndReceivingReward(
            false,
            startPointView,
            toggleScreen,
            rewardType
        )
    }

    override fun refreshView(state: String, totalTime: Float) {
        // Passes the timer's state and total time to the timer view.
        mTimerMangerView.setRefreshView(state, totalTime)
    }

    /**
     * Stores the server's video and article times first, because the timer is initialised below
     * from those stored values.
     */
    override fun onTimerInfo(bean: TimerInfoBean) {
        LoginUtils.setReVideoTime(bean.videoTime)
        LoginUtils.setReArticleTime(bean.articleTime)
        mTimerMangerView.setProgressConfig(
            bean,
            TimerMangerUtils.TimerConstant.STYLE_VIDEO_FUNNY_NOT
        )
        //设置暂停时间
        TimerMangerUtils.TimerConstant.pausing_time = TimeFormatUtils.getSecondByMillisecond(bean.config!!.pausedTime).toLong()
        // Passes pausedTime for both of the first two parameters, followed by the stored article
        // and video totals.
        TimerMangerUtils.initReViewTimerUtils(
            bean.config!!.pausedTime,
            bean.config!!.pausedTime,
            LoginUtils.getReArticleTime(),
            LoginUtils.getReVideoTime()
        )
        // Starts the timer as running only if the visible player already reports state 3.
        // Otherwise the timer is set to paused.
        if (isCcReViewPlaying()) {
            TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.running, getTimerSceneByPosition())
        } else {
            TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.paused, getTimerSceneByPosition())
        }
    }

    /**
     * The all-votes statistic is recorded for every call. The funny/not statistics and the "FUNNY"
     * or "NOT_FUNNY" behaviour event are recorded only for non-double votes, and userFunnyVoting
     * is sent for every vote.
     */
    override fun funnyOrNot(isFunny: Boolean, pid: Int, sourceId: String, isDouble: Boolean) {

        //二录用户选择统计
        NewVersionStatisticsUtils.videos_vote_all_click()
        if (!isDouble) {
            if (isFunny) {
                //二录滑动模式-funny按钮
                NewVersionStatisticsUtils.videos_vote_funny_click()
                SensorUtils.addElementClickEvent("vote_funny")
                mPresenter.behaviorEvent(
                    "FUNNY",
                    sourceId, ""
                )
            } else {
                //二录滑动模式-not按钮
                NewVersionStatisticsUtils.videos_vote_not_click()
                SensorUtils.addElementClickEvent("vote_not")
                mPresenter.behaviorEvent(
                    "NOT_FUNNY",
                    sourceId, ""
                )
            }
        }
        mPresenter.userFunnyVoting(pid, isFunny, isDouble)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the status bar transparent with light icons, matching the header padding applied
        // in initView.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()
    }

    /**
     * 文件下载成功返回
     */
    override fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String) {
        // An empty or null value sends the flow to resendJudgment with the same source and
        // picture. Otherwise the returned value is passed to startDownloading.
        if (bean.value.isNullOrEmpty()) {
            resendJudgment(sourceId, pic)
        } else {
            startDownloading(bean.value, pic)
        }
    }

    /**
     * 文件下载失败返回
     */
    override fun onFileDownloadResultError() {
        // Handled by fileDownloadResultError.
        fileDownloadResultError()
    }

    /**
     * 判断是否处于播放状态
     */
    private fun isCcReViewPlaying(): Boolean {
        if (mCcReViewRecyclerView != null) {
            if (mCcReViewRecyclerView.getChildAt(0) != null) {
                if (mCcReViewRecyclerView.getChildAt(0)
                        ?.findViewById<CCReViewPlayer>(R.id.mCcReViewVideoView) != null
                ) {
                    val videoPlayer =
                        mCcReViewRecyclerView.getChildAt(0)
                            .findViewById<View>(R.id.mCcReViewVideoView) as CCReViewPlayer
                    if (videoPlayer.currentState == 3) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 自动播放第一个视频
     */
    private fun autoPlayVideo() {
        if (mCcReViewRecyclerView != null) {
            if (mCcReViewRecyclerView.getChildAt(0) != null) {
                if (mCcReViewRecyclerView.getChildAt(0)
                        ?.findViewById<CCReViewPlayer>(R.id.mCcReViewVideoView) != null
                ) {
                    val videoPlayer = mCcReViewRecyclerView.getChildAt(0)
                        .findViewById<View>(R.id.mCcReViewVideoView) as CCReViewPlayer
                    if (videoPlayer.currentState != 3) {
                        videoPlayer.startButton?.performClick()
                    }
                }
            }
        }
    }

    /**
     * 获取二录推荐
     */
    private fun getFeedsHackVotingFeed(isFirst: Boolean) {
        // isFirst = true shows the loading state and releases playback before fetching. isFirst =
        // false, used after votes, only fetches, and the result is appended.
        if (isFirst) {
            startLoading(mCcReViewStateView)
            Jzvd.releaseAllVideos()
        }
        mPresenter.feedsHackVotingFeed()
    }

    /**
     * 点击更多
     */
    private fun clickMore(bean: ReVideoModelBean, position: Int) {
        // Must run before showMoreWindow, because it sets the lateinit anchor and the middle-line
        // values that setPopWindowData reads.
        getPopLinePoint(position)
        showMoreWindow(position, bean)
    }

    /**
     * show
     */
    private fun showMoreWindow(position: Int, bean: ReVideoModelBean) {
        setPopWindowData(true, position, bean)
    }

    /**
     * popWindow data
     */
    private fun setPopWindowData(isMore: Boolean, position: Int, bean: ReVideoModelBean) {
        // isBottom is true when the action bar sits above the list's vertical middle, and then the
        // popup opens below the anchor. For example, with a list height of 1600 the middle line is
        // 800: a bar at 500 opens the popup below it, and a bar at 1200 opens it above.
        val isBottom = middleLine > middleLineSpot
        val popWindowView = getPopWindowView(isBottom, isMore)
        val popWindow = getPopWindow(isBottom, isMore, popWindowView)
        // The "more" menu is tagged "FunnyNot", and the report menu is keyed by the item's
        // sourceId.
        if (!isMore) {
            // 举报
            mCommonMoreReportUtils.handleBottomLogic(this,popWindowView, bean.sourceId, popWindow, position)
        } else if (isMore) {
            mCommonMoreUtils.handleBottomLogicFunnyNot(popWindowView, popWindow, position, bean, "FunnyNot")
        }
    }

    /**
     * popWindow
     */
    private fun getPopWindowView(isBottom: Boolean, isMore: Boolean): View {
        // Picks one of four layouts: "more" or report, each in a below-anchor and an above-anchor
        // version.
        return if (isMore) {
            if (isBottom) {
                //创建anchor View下面的popWindow
                LayoutInflater.from(this).inflate(R.layout.common_pop_window_bottom_layout, null)
            } else {
                //创建anchor View上面的popWindow
                LayoutInflater.from(this).inflate(R.layout.common_pop_window_top_layout, null)
            }
        } else {
            if (isBottom) {
                //创建anchor View下面的popWindow
                LayoutInflater.from(this)
                    .inflate(R.layout.common_pop_window_report_bottom_layout, null)
            } else {
                //创建anchor View上面的popWindow
                LayoutInflater.from(this)
                    .inflate(R.layout.common_pop_window_report_top_layout, null)
            }
        }
    }

    /**
     * popWindow
     */
    private fun getPopWindow(
        isBottom: Boolean,
        isMore: Boolean,
        popWindowView: View
    ): CustomPopWindow {
        // The popup is focusable, is dismissed by an outside touch, and dims the background to
        // alpha 0.3.
        val popWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(popWindowView)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(true)
            .setBgDarkAlpha(0.3f)
            .create()
        // Below the anchor, the y offset of -height/3 pulls the popup up over the bar. With a bar
        // 90 px tall the offset is -30.
        if (isBottom) {
            popWindow.showAsDropDown(
                mCcReViewActionLayout,
                0,
                -((mCcReViewActionLayout.height) / 3)
            )
        } else {
            if (!isBottom) {
                //居于centerView的上面
                if (isMore) {
                    // Above the anchor, the popup is raised by two thirds of the bar plus the
                    // popup height. With a bar of 90 and a popup of 300 the offset is -260.
                    popWindow.showAsDropDown(
                        mCcReViewActionLayout,
                        0,
                        -((mCcReViewActionLayout.height + popWindow.height) * 2 / 3)
                    )
                } else {
                    // The report popup is raised further: with the same sizes, the offset is -(60
                    // + 600) = -660.
                    popWindow.showAsDropDown(
                        mCcReViewActionLayout,
                        0,
                        -((mCcReViewActionLayout.height) * 2 / 3 + 2 * popWindow.height)
                    )
                }
            }
        }
        return popWindow
    }

    /**
     * 点击Share
     */
    private fun clickShare(bean: ReVideoModelBean) {
        // Opens a share window with a title, content and link built from the item. Picking a
        // platform goes through the Intercept, which first records a "SHARE" behaviour event. Only
        // in that event's callback does a second share manager perform the share.
        ShareFactory.getShareManager(this)
            .setTitle(GlobalShareConfig.Def.title)
            .setContent(GlobalShareConfig.Def.getVideoUgcPatternStr(bean.sourceId))
            .setIntercept(object : Intercept {
                override fun doShare(platform: Int): Boolean {
                    Share.getInstance()
                        .behaviorEvent("SHARE", bean.sourceId, "",
                            object : OnDevShareInfoCallBack {
                                override fun onCallBack(b: Boolean) {
                                    ShareFactory.getShareManager(this@CcReViewActivity)
                                        .setCallBack(object : CallBack {
                                            override fun onShareEnd(platform: Int, resultCode: Int) {
                                                // Records the share statistic for the platform
                                                // before any platform-specific step.
                                                addSharePointResult(bean, platform)
                                                // 获取视频水印
                                                when (platform) {
                                                    // For platform 9 only, the watermarked file is
                                                    // requested after storage permission is granted.
                                                    // Other platforms do nothing more.
                                                    9 -> {
                                                        applicationStorageAuthority { mPresenter.appOssWatermark(bean.sourceId, bean.imgPreviewRemoteStorageUrl) }
                                                    }
                                                    else -> {

                                                    }
                                                }

                                            }
                                        }).doShare(this@CcReViewActivity)
                                }
                            })
                    // Returned as soon as the behaviour call is started, before the share itself
                    // runs.
                    return true
                }
            })
            .setUrl(GlobalShareConfig.Def.getLink(bean.id.toInt()))
            .showShareWindow(2, bean.sourceId.isNullOrEmpty().not() || bean.ptype == 4)
    }

    /**
     * 获取点击位置View
     */
    private fun getPopLinePoint(position: Int) {
        // The non-null cast requires the item at the given position to be bound and attached,
        // otherwise it throws.
        mCcReViewActionLayout = mCcReViewAdapter.getViewByPosition(
            mCcReViewRecyclerView,
            position,
            R.id.mCcReViewActionLayout
        ) as LinearLayout
        val location = intArrayOf(0, 0)
        mCcReViewActionLayout.getLocationOnScreen(location)
        // Despite its name, this is the bar's top edge in screen coordinates.
        val nineGridBottom = location[1]
        val layoutLocation = intArrayOf(0, 0)
        mCcReViewLayout.getLocationOnScreen(layoutLocation)
        // Converts the bar's screen position into an offset inside mCcReViewLayout, so that it can
        // be compared with half the list height.
        middleLineSpot = nineGridBottom - layoutLocation[1]
        middleLine = mCcReViewRecyclerView.height / 2
    }

    /**
     * 增加二录分享统计
     */
    private fun addSharePointResult(entity: ReVideoModelBean, platform: Int) {
        // Adds the platform's remark tag to the share-click statistic for this item.
        SensorUtils.addElementClickVideoEvent("video_share_click", getRemarksTag(platform), "vote", entity)
    }

    /**
     * 获取计时场景
     */
    private fun getTimerSceneByPosition(): Int = TimerMangerUtils.Scene.SCENE_VIDEO
}
