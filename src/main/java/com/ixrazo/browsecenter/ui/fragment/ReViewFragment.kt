/*
 * Shows one voting video at a time. A feed result from the presenter fills in the subject, the
 * vote counts and the player; a Yes or No tap sends the vote, draws the split from the counts plus
 * that vote, and then reveals the next button. Playback follows page visibility: the first visit
 * opens the about screen, later visibility and onResume call player, and leaving the page or
 * loading the next clip releases all Jzvd videos. A reading timer is configured in onTimerInfo and
 * paused or resumed by ReViewRewardEvent, while timer callbacks pass the accumulated video and
 * article times to the presenter for refreshes and chest rewards. The more button opens a menu
 * popup placed from the stored button position, and the menu's report entry opens a second popup
 * placed from the same values.
 */
package com.ixrazo.browsecenter.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat

import cn.jzvd.Jzvd

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.ext.getCompleteVideoUrl
import com.ixrazo.baselibrary.ext.loadCustomUrl
import com.ixrazo.baselibrary.ext.loadUrlGS
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.timer.review.ReViewTimerMangerView
import com.ixrazo.baselibrary.timer.review.ReViewTimerUtils
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.protocol.ReViewBean
import com.ixrazo.browsecenter.injection.component.DaggerReViewComponent
import com.ixrazo.browsecenter.injection.module.ReViewModule
import com.ixrazo.browsecenter.presenter.ReViewPresenter
import com.ixrazo.browsecenter.presenter.view.ReViewView
import com.ixrazo.browsecenter.utils.RwViewAnimationUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.event.CheckChestBoxTipsEvent
import com.ixrazo.provider.event.ReViewRewardEvent
import com.ixrazo.provider.utils.CommonMoreReportUtils
import com.ixrazo.provider.utils.CommonMoreUtils
import com.ixrazo.provider.widgets.CCReViewPlayer
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

import java.math.BigDecimal

import com.umeng.analytics.MobclickAgent
import com.zj.rebuild.funny_or_not.AboutReviewsActivity
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean

import kotlinx.android.synthetic.main.browse_fragment_review_layout.*

/**
 * review  模块
 */
class ReViewFragment : BaseMvpFragment<ReViewPresenter>(), ReViewView
        , View.OnClickListener,
        CommonMoreUtils.CommonMoreUtilsListener,
        CommonMoreReportUtils.CommonMoreReportListener,
        ReViewTimerUtils.TimerListener,
        ReViewTimerMangerView.ReadObtainRewardListener {

    /**
     * 视频请求参数
     */
    private var mPid: Int = 0

    /**
     * 视频数据
     */
    private lateinit var mBean: DailyClipsBeanEntity

    /**
     * Yes的数量
     */
    private var mYesNum: Int = 0

    /**
     * No的数量
     */
    private var mNoNum: Int = 0

    /**
     * 百分比
     */
    private val PERCENTAGE: Int = 100

    // The kotlinx synthetic view fields used throughout this fragment all come from this layout.
    override fun getLayoutId() = R.layout.browse_fragment_review_layout

    // Uses requireContext, so every helper that reads mContext throws if it runs while the
    // fragment is detached.
    private val mContext get() = requireContext()

    // Lazily built and kept for the fragment's lifetime, so the listener set in setListener stays
    // attached to this one instance.
    private val mCommonMoreUtils by lazy { CommonMoreUtils() }

    // Builds the Dagger component from the activity component and injects the presenter.
    override fun injectComponent() {
        DaggerReViewComponent.builder().activityComponent(activityComponent)
                .reViewModule(ReViewModule()).build().inject(this)
        // Points the presenter back at this view so its result callbacks, such as
        // onFeedsHackVotingFeedResult, reach this fragment; it must run before any presenter call.
        mPresenter.mView = this
    }

    // Only events whose videoFrom is "FunnyNot" affect the timer, which matches the mVideoFrom
    // value given to the player in setVideoData; events from any other source are ignored.
    override fun initObserve() {
        // The subscription is registered in the bus under this fragment as its key.
        Bus.observe<ReViewRewardEvent>().subscribe {
                    if (it.videoFrom == "FunnyNot" && it.isReward) {
                        // A rewarding event resumes the review timer and a non-rewarding one
                        // pauses it, always in the video scene returned by
                        // getTimerSceneByPosition.
                        TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.running, getTimerSceneByPosition())
                    } else if (it.videoFrom == "FunnyNot" && !it.isReward) {
                        TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.paused, getTimerSceneByPosition())
                    }
                }.registerInBus(this)
    }

    /**
     * 页面第一次pagerVisible 控制视频播放
     */
    override fun onFirstVisible() {
        // The flag is shared through LoginUtils, so the about screen opens only on the very first
        // visit; every later first-visibility starts playback instead.
        super.onFirstVisible()
        if (!LoginUtils.firstInReView) {
            LoginUtils.firstInReView = true
            // Playback is not started here. Because player also needs firstInReView to be true,
            // autoplay becomes possible only after this flag is set, typically on the next
            // onResume once the about screen closes.
            AnkoInternals.internalStartActivity(requireActivity(), AboutReviewsActivity::class.java, arrayOf<Pair<String, Any?>>())
        } else {
            player()
        }
    }

    /**
     * 后退或切换操作关掉视频控件
     */
    override fun onUserInVisible() {
        // Releases every Jzvd video, not only this page's player, whenever the page is hidden.
        super.onUserInVisible()
        releaseVideo()
    }

    /**
     * 后退或切换操作开启视频
     */
    override fun onUserVisible() {
        // Restarts playback on return only if player's own conditions allow it.
        super.onUserVisible()
        player()
    }

    /**
     * 回到前台时，页面可见则播放视频
     */
    override fun onResume() {
        // isshow comes from the base fragment; without this check, returning to the foreground
        // would restart the video on a page the user cannot see.
        super.onResume()
        // The check is needed because onResume also fires while the page is not the visible one.
        if (isshow) {
            player()
        }
    }

    // All listeners, including the singleton timer and report utilities, point back at this
    // fragment so their callbacks arrive here.
    override fun setListener() {
        mReViewQuestionLogo.setOnClickListener(this)
        mYesLottieLayout.setOnClickListener(this)
        mNotLottieLayout.setOnClickListener(this)
        mNextVideo.setOnClickListener(this)
        // The replay-share layer is nullable, so its share click is wired only when the layer
        // exists.
        mReViewVideoView.mReplayShareLayer?.setOnShareClickListener { share() }
        mImageMoreLogo.setOnClickListener { more() }
        mCommonMoreUtils.setCommonMoreUtilsListener(this)
        CommonMoreReportUtils.setCommonMoreUtilsListener(this)
        ReViewTimerUtils.get().setTimerListener(this)
        mTimerMangerView.setReadObtainRewardListener(this)
    }

    // Requests the timer configuration, which answers through onTimerInfo, and then loads the
    // first clip with the first-load flag set.
    override fun initData() {
        mPresenter.readingTimer()
        getFeedsHackVotingFeed(true)
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // The question mark reopens the about screen; Yes and No record a vote, and next loads
        // another clip without the first-load flag.
        when (v.id) {
            R.id.mReViewQuestionLogo -> {
                AnkoInternals.internalStartActivity(requireActivity(), AboutReviewsActivity::class.java, arrayOf<Pair<String, Any?>>())
            }
            R.id.mYesLottieLayout -> {
                setYesOrNoData(true)
            }
            R.id.mNotLottieLayout -> {
                setYesOrNoData(false)
            }
            R.id.mNextVideo -> {
                getFeedsHackVotingFeed()
            }
            else -> {
            }
        }
    }

    /**
     * 获取视频分享回调
     */
    private fun share() {
        // Goes straight to the share sheet; mPid is still 0 if no feed has loaded yet.
        setHeadShare()
    }

    /**
     * 获取更多回调
     */
    private fun more() {
        // The guard is needed because the popup handlers receive mBean, which stays uninitialized
        // until the first feed result.
        if (!::mBean.isInitialized) return
        clickMore()
    }


    /**
     * 弹出菜单数据回调
     */
    override fun popSelectedItem(position: Int, bean: DailyClipsBeanEntity) {
        // Fired from the more menu; it opens the report popup at the position stored by the last
        // getPopLinePoint call.
        setPopWindowData(false)
    }

    /**
     * 点击收藏回调
     */
    override fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int, sourceId: String) {
        // The status is the state after the toggle: NO_COLLECTION removes the favorite and
        // COLLECTION adds it, and any other value does nothing. activity!! throws if the fragment
        // is detached.
        if (favoriteStatus == UserBehaviorStatus.NO_COLLECTION) {
            mPresenter.productsDelFavorite(pid)
            ToastUtils.showMoreToast(activity!!, R.mipmap.ic_favorite_pop_window_show_logo, "UnFavorite")
        } else if (favoriteStatus == UserBehaviorStatus.COLLECTION) {
            mPresenter.productsFavorite(pid)
            ToastUtils.showMoreToast(activity!!, R.mipmap.ic_unfavorite_pop_window_logo, "Favorite")
        }
    }

    override fun popSelectedNewUgcItem(position: Int, bean: ReVideoModelBean) {}

    override fun popSelectedDeleteState(position: Int, pid: Int) {}

    override fun popSelectedDownLoadState(pid: Any, picUrl: String) {}

    override fun popSelectedDownLoadFunyNotState(sourceId: String, downloadVideoUrl: String, picUrl: String) {}

    /**
     * 提交不喜欢的视频
     */
    override fun selectedBadProduct(pid: Int, type: Int, index: Int) {
        // The index argument is not forwarded; only pid and type reach the presenter.
        mPresenter.submitBadProduct(pid, type)
    }

    override fun onProductsFavoriteResult() {

    }

    override fun onProductsDelFavoriteResult() {

    }

    override fun onUserFunnyVotingResult() {

    }

    /**
     * 评论数据回调
     */
    override fun onFeedsHackVotingFeedResult(bean: ReViewBean) {
        // mBean is set before anything else, which unlocks the more menu through the check in
        // more().
        mBean = bean.content
        // Sets the state view to 0 before the content is filled in.
        mReViewStateView.viewState = 0
        setFeedData(bean)
        // The final video height depends on measured views, so it is computed after the next
        // layout pass, once the new subject text is measured.
        mReViewContainerLayout.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Example: a 1500 px container, a 600 px info block and a 200 px subject text
                    // give 900 − 200 = 700 px of residual height for the video.
                    override fun onGlobalLayout() {
                        //原始视频容器高度
                        val containerHeight: Int = mReViewContainerLayout.height
                        //主题容器高度
                        val subjectHeight: Int = mVideoInfoLayout.height
                        //剩余内容容器高度
                        val subjectTextHeight = containerHeight - subjectHeight
                        //剩余的高度
                        val residualHeight = subjectTextHeight - mReViewSubjectTextLayout.height
                        // This second call, with a non-zero height, is the one that triggers
                        // player.
                        setVideoData(bean, residualHeight)
                        // The listener removes itself after its first callback, so each feed
                        // result resizes the video exactly once.
                        mReViewContainerLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
        // Runs right away with height 0: the player is set up and sized to zero height but not
        // started, and the real size follows from the layout listener above.
        setVideoData(bean, 0)
    }

    /**
     * 更新视频时长回调
     */
    override fun onTimerRefreshReadingTime() {
    }

    /**
     * 获取计时配置回调
     */
    override fun onTimerInfo(bean: TimerInfoBean) {
        // Both times are kept in LoginUtils and passed to the timer initialiser two lines below.
        LoginUtils.reVideoTime = bean.videoTime
        LoginUtils.reArticleTime = bean.articleTime
        mTimerMangerView.setProgressConfig(bean,
                TimerMangerUtils.TimerConstant.STYLE_VIDEO_FUNNY_NOT)
        // pausedTime is in milliseconds and pausing_time holds seconds; for example 30000 becomes
        // 30. bean.config!! throws if the config is missing.
        TimerMangerUtils.TimerConstant.pausing_time = TimeFormatUtils.getSecondByMillisecond(bean.config!!.pausedTime).toLong()
        // pausedTime is passed for both of the first two arguments.
        TimerMangerUtils.initReViewTimerUtils(bean.config!!.pausedTime, bean.config!!.pausedTime,
                LoginUtils.reArticleTime, LoginUtils.reVideoTime)
        // The timer always starts paused; only a rewarding ReViewRewardEvent sets it running.
        TimerMangerUtils.setReViewTimerUtilsState(TimerMangerUtils.TimerConstant.paused, getTimerSceneByPosition())
    }

    /**
     * 提交不喜欢视频结果回调
     */
    override fun onSubmitBadProductsResult(msg: String?) {
    }

    /**
     * 返回具体刷新的页面
     */
    override fun refreshView(state: String, totalTime: Float) {
        // Passes the timer state and total time through to the timer view unchanged.
        mTimerMangerView.setRefreshView(state, totalTime)
    }

    /**
     * 刷新阅读时间
     */
    override fun readRefreshTime(day: String) {
        // This call passes the article time before the video time, while obtainReward below takes
        // video first; the order must follow each presenter method's signature.
        mPresenter.getTimerRefreshReadingTime(day, TimerMangerUtils.getReViewArticleTime().toInt(),
                TimerMangerUtils.getReViewVideoTime().toInt())
    }

    /**
     * 领取宝箱回调
     */
    override fun onObtainReward(startPointView: RewardControlsLayout, toggleScreen: Boolean, rewardType: String) {
        // Counts the chest locally and broadcasts CheckChestBoxTipsEvent so listeners can update
        // the chest tips, then lets the timer view finish the reward with success.
        LoginUtils.treasureChestNum = LoginUtils.treasureChestNum + 1
        Bus.send(CheckChestBoxTipsEvent())
        mTimerMangerView.setEndReceivingReward(true, startPointView, toggleScreen, rewardType)
    }

    /**
     * 领取宝箱错误回调
     */
    override fun onObtainRewardError(startPointView: RewardControlsLayout, toggleScreen: Boolean, rewardType: String) {
        // Same ending as the success path but with false, and without changing the chest count or
        // sending an event.
        mTimerMangerView.setEndReceivingReward(false, startPointView, toggleScreen, rewardType)
    }

    /**
     * 刷新页面触发领取奖励
     */
    override fun readingObtainReward(version: Int, day: String, rewardTime: Int, rewardType: String,
                                     activeDay: Int, specific: Boolean, startPointView: RewardControlsLayout, toggleScreen: Boolean) {
        // Adds the current review video and article times, as Ints, to the reward request; the
        // result comes back through onObtainReward or onObtainRewardError.
        mPresenter.obtainReward(version, day, TimerMangerUtils.getReViewVideoTime().toInt(),
                TimerMangerUtils.getReViewArticleTime().toInt(), rewardTime, rewardType, activeDay, specific, startPointView, toggleScreen)
    }


    /**
     * 获取投票视频
     */
    private fun getFeedsHackVotingFeed(isFirst: Boolean = false) {
        // The loading view is shown only on the first load and only when the state view is in
        // state 3; later loads keep the current content on screen until the result arrives.
        if (isFirst) {
            if (mReViewStateView!!.viewState == 3) {
                mReViewStateView!!.startLoading2()
            }
        }
        //隐藏下一个按钮
        mNextVideo.visibility = View.INVISIBLE
        //清空之前播放的视频
        Jzvd.releaseAllVideos()
        //重置投票状态
        initYesOrNoData()
        // The result arrives through onFeedsHackVotingFeedResult on success, or through
        // onFeedsHackVotingFeedErrorResult on failure.
        mPresenter.feedsHackVotingFeed()
    }

    override fun onFeedsHackVotingFeedErrorResult() {
        // Only the state view changes; the next button stays hidden after the reset above.
        mReViewStateView!!.viewState = 2
    }

    /**
     * 初始化Yes操作
     */
    private fun initYesOrNoData() {
        // Puts both buttons back to their unselected look and hides the percentage bar, so a new
        // clip never shows the previous clip's vote.
        mYesLottieLayout!!.setBackgroundResource(R.drawable.browse_no_choose_smiling_shape)
        mYesLottiePic!!.setImageResource(R.mipmap.ic_review_no_choose_to_smiling)
        mYesLottieText!!.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5146))
        //右侧
        mNotLottieLayout!!.setBackgroundResource(R.drawable.browse_no_choose_cry_shape)
        mNotLottiePic!!.setImageResource(R.mipmap.ic_review_no_choose_to_cry)
        mNotLottieText!!.setTextColor(ContextCompat.getColor(mContext, R.color.color_3d73ff))
        //清空显示的数字比列
        mPkProgressBar!!.setResetData()
        //清空比例数据
        mYesPercentageText!!.text = ""
        mNotPercentageText!!.text = ""
        mPkProgressBarLayout!!.visibility = View.INVISIBLE
    }

    /**
     * 点击Yes回调  Boolean：yes：true,no:false
     */
    @SuppressLint("SetTextI18n")
    private fun setYesOrNoData(isYes: Boolean) {
        // Sends the vote and draws the result at once without waiting for the server;
        // onUserFunnyVotingResult does nothing. Tapping again sends another vote and adds one to
        // the stored count again.
        mPresenter.userFunnyVoting(mPid, isYes)
        // These locals include the user's own vote, while mYesNum and mNoNum keep the server
        // counts, so repeated taps do not keep adding to them.
        val yesNum: Int
        val noNum: Int
        // Each branch selects the tapped side, deselects the other, and plays the shake animation
        // on the tapped button.
        when (isYes) {
            true -> {
                mYesLottieLayout!!.setBackgroundResource(R.drawable.browse_choose_smiling_shape)
                mYesLottiePic!!.setImageResource(R.mipmap.ic_review_choose_to_smiling)
                mYesLottieText!!.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
                //右侧
                mNotLottieLayout!!.setBackgroundResource(R.drawable.browse_no_choose_cry_shape)
                mNotLottiePic!!.setImageResource(R.mipmap.ic_review_no_choose_to_cry)
                mNotLottieText!!.setTextColor(ContextCompat.getColor(mContext, R.color.color_3d73ff))
                //左侧数值加1
                yesNum = mYesNum + 1
                noNum = mNoNum
                //播放左侧轻松宝箱动画
                RwViewAnimationUtils.chestShakingAnimation(mYesLottieLayout)
                RwViewAnimationUtils.chestShakingAnimation(mYesLottiePic)
            }

            false -> {
                mYesLottieLayout!!.setBackgroundResource(R.drawable.browse_no_choose_smiling_shape)
                mYesLottiePic!!.setImageResource(R.mipmap.ic_review_no_choose_to_smiling)
                mYesLottieText!!.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff5146))
                //右侧
                mNotLottieLayout!!.setBackgroundResource(R.drawable.browse_choose_cry_shape)
                mNotLottiePic!!.setImageResource(R.mipmap.ic_review_choose_to_cry)
                mNotLottieText!!.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
                //右侧数值加1
                yesNum = mYesNum
                noNum = mNoNum + 1
                //播放右侧轻松宝箱动画
                RwViewAnimationUtils.chestShakingAnimation(mNotLottieLayout)
                RwViewAnimationUtils.chestShakingAnimation(mNotLottiePic)
            }
        }
        // The denominator is at least 1 because one side was just incremented. Example: 3 Yes and
        // 1 No with a Yes tap gives 4 / 5 = 0.8.
        val area = yesNum.toDouble() / (yesNum + noNum).toDouble()
        // The bar is shown only after a vote; initYesOrNoData hides it again.
        mPkProgressBarLayout!!.visibility = View.VISIBLE
        //设置yes百分比
        mPkProgressBar!!.setYesValue(area)
        //设置Yes百分占比
        val yesValue = BigDecimal(area * PERCENTAGE).setScale(1, BigDecimal.ROUND_HALF_UP).toInt()
        //计算右侧数据
        val noValue = PERCENTAGE - yesValue
        mYesPercentageText!!.text = "$yesValue%"
        mNotPercentageText!!.text = "$noValue%"
        //显示下一个按钮
        mNextVideo.setVisible(true)
    }

    /**
     * 评论数据初始化
     */
    private fun setFeedData(bean: ReViewBean) {
        // Keeps the server vote counts and the pid that setYesOrNoData, sharing and the more menu
        // read later.
        mReViewSubjectText!!.text = bean.content.subject
        mYesNum = bean.funnyCount
        mNoNum = bean.notFunnyCount
        mPid = bean.content.pid
    }

    /**
     * 视频数据初始化
     */
    private fun setVideoData(bean: ReViewBean, residualHeight: Int) {
        // Reads the LayoutParams of the player, the background image and the player's surface
        // parent, so the branches below can resize them in place.
        val cvp = mReViewVideoView
        val lp = cvp.layoutParams
        val iv = mReViewVideoBg
        val vbp = iv.layoutParams
        val svp = mReViewVideoView!!.surfaceParent
        val svpLp = svp.layoutParams
        //视频状态初始化
        mReViewVideoView!!.mStatus = 0
        mReViewVideoView!!.mPid = bean.content.pid
        mReViewVideoView!!.isDrag = false
        mReViewVideoView!!.mVideoInfo.mStatus = Jzvd.STATUS_ON
        mReViewVideoView!!.mFeedOrder = 0
        // This source tag must match the "FunnyNot" check in initObserve for the reward events of
        // this page to control the timer.
        mReViewVideoView!!.mVideoInfo.mVideoFrom = "FunnyNot"
                //设置视频时长
        if (bean.content.video_time != 0.toLong()) {
            mReViewVideoView!!.setVideoTotalTime(bean.content.video_time)
        } else {
            mReViewVideoView!!.setVideoTotalTime(0)
        }
        //确定宽高等比
        var pixel = "540x960"
        if (bean.content.pixel != null) {
            pixel = bean.content.pixel
        }
        // Only the two directions returned by VideoScreenShowUtil are handled; for any other value
        // no view is resized and no video is set up.
        if (VideoScreenShowUtil.getScreenDirection(pixel) == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
            // Landscape clips hide the background image and use the full screen width, with a
            // height that is the smaller of the residual height and the proportional height from
            // getHProportionsSize.
            mReViewVideoBg!!.setVisible(false)
            //横屏全屏显示
            lp.width = VideoScreenShowUtil.screenWidth
            // With residualHeight 0 from the first call, this height is 0 until the layout
            // listener runs.
            lp.height = if (residualHeight > VideoScreenShowUtil.getHProportionsSize(pixel)) VideoScreenShowUtil.getHProportionsSize(pixel) else residualHeight
            mReViewVideoView!!.layoutParams = lp
            // The surface parent keeps its own LayoutParams and takes the player's size.
            svpLp.width = lp.width
            svpLp.height = lp.height
            // The surface parent is given the player's size.
            svp.layoutParams = svpLp

            //确定视频资源
            if (bean.content.url_video != null && bean.content.url_video.isNotEmpty()) {
                //当前使用代理去缓存视频
                val proxy = BaseApplication.getProxy(mContext)!!
                // getCompleteVideoUrl builds the address that is passed to the proxy.
                var videoUrl = proxy.getProxyUrl(getCompleteVideoUrl(bean.content.url_video))
                //代理地址为空则直接使用原地址
                if (videoUrl == null || videoUrl.isEmpty()) {
                    videoUrl = getCompleteVideoUrl(bean.content.url_video)
                }
                //视频
                mReViewVideoView!!.setUp(videoUrl, "", 1)
            }
            //视频状态
            mReViewVideoView!!.mScreenState = VideoScreenShowUtil.HORIZONTAL_SCREEN
            //设置封面
            mReViewVideoView!!.thumbImageView.layoutParams = lp
            if (bean.content.url_cover != null && bean.content.url_cover.isNotEmpty()) {
                mReViewVideoView!!.thumbImageView.loadCustomUrl(bean.content.url_cover,
                        R.drawable.ic_glide_place_img_h, R.drawable.ic_glide_place_img_h)
            }
        } else if (VideoScreenShowUtil.getScreenDirection(pixel) == VideoScreenShowUtil.VERTICAL_SCREEN) {
            // Portrait clips show the background image and centre a narrower surface whose width
            // comes from getVProportionsSize.
            mReViewVideoBg!!.setVisible(true)
            //视频宽度自适应
            svpLp.width = VideoScreenShowUtil.getVProportionsSize(pixel)
            // The surface, the player and the background all cap their height at the screen width,
            // so the video area is never taller than it is wide. Example: on a 1080 px wide screen
            // with 900 px residual height, the height is 900.
            svpLp.height = if (residualHeight > VideoScreenShowUtil.screenWidth) VideoScreenShowUtil.screenWidth else residualHeight
            mReViewVideoView!!.surfaceParent.layoutParams = svpLp
            //竖屏显示位置
            lp.width = VideoScreenShowUtil.screenWidth
            lp.height = if (residualHeight > VideoScreenShowUtil.screenWidth) VideoScreenShowUtil.screenWidth else residualHeight
            mReViewVideoView!!.layoutParams = lp
            //确定视频资源
            if (bean.content.url_video != null && bean.content.url_video.isNotEmpty()) {
                //当前使用代理去缓存视频
                val proxy = BaseApplication.getProxy(mContext)!!
                var videoUrl = proxy.getProxyUrl(getCompleteVideoUrl(bean.content.url_video))
                //代理地址为空则直接使用原地址
                if (videoUrl == null || videoUrl.isEmpty()) {
                    videoUrl = getCompleteVideoUrl(bean.content.url_video)
                }
                //视频
                mReViewVideoView!!.setUp(videoUrl, "", 1)
            }
            //竖屏显示背景
            vbp.width = VideoScreenShowUtil.screenWidth
            vbp.height = if (residualHeight > VideoScreenShowUtil.screenWidth) VideoScreenShowUtil.screenWidth else residualHeight
            mReViewVideoBg!!.layoutParams = vbp
            //设置视频的屏幕方向
            mReViewVideoView!!.mScreenState = VideoScreenShowUtil.VERTICAL_SCREEN
            // In portrait the cover image takes the background's size, not the player's.
            mReViewVideoView!!.thumbImageView.layoutParams = vbp
            if (bean.content.url_cover != null && bean.content.url_cover.isNotEmpty()) {
                mReViewVideoView!!.thumbImageView.loadCustomUrl(bean.content.url_cover,
                        R.drawable.ic_glide_place_img, R.drawable.ic_glide_place_img)
                // The same cover is drawn into the background with loadUrlGS.
                mReViewVideoBg.loadUrlGS(bean.content.url_cover)
            }
        }
        //开始播放
        if (residualHeight != 0) {
            player()
        }
    }


    /**
     * 视频播放
     */
    private fun player() {
        // A player whose info status is STATUS_OK only shows its replay-share layer and is not
        // restarted.
        if ((mReViewVideoView!!.mVideoInfo.mStatus == Jzvd.STATUS_OK)) {
            mReViewVideoView!!.mReplayShareLayer.setVisible(true)
        } else {
            // Autoplay needs all four conditions: review mode unlocked, currentyType 3, the
            // first-visit flag set, and a player state other than 3. It starts the video by
            // clicking the player's own start button.
            if (LoginUtils.reviewModeUnlocked && LoginUtils.currentyType == 3
                    && LoginUtils.firstInReView && mReViewVideoView!!.currentState != 3) {
                mReViewVideoView!!.startButton.performClick()
            }
        }
    }

    /**
     * 释放资源
     */
    private fun releaseVideo() {
        // Shows the replay-share layer for a player with info status STATUS_OK, then releases
        // every Jzvd video.
        if ((mReViewVideoView!!.mVideoInfo.mStatus == Jzvd.STATUS_OK)) {
            mReViewVideoView!!.mReplayShareLayer.setVisible(true)
        }
        Jzvd.releaseAllVideos()
    }

    /**
     * 设置分享信息
     */
    private fun setHeadShare() {
        // The intercept asks Share for share data for mPid on whichever platform the user picks.
        ShareFactory.getShareManager(mContext)
                .setTitle(GlobalShareConfig.Def.title)
                .setIntercept(object : Intercept {
                    // Always returns true right after starting the request; the real share runs in
                    // the callback below.
                    override fun doShare(platform: Int): Boolean {
                        Share.instance.doShare(mPid,
                                1, platform, object : OnShareInfoCallBack {

                            override fun onCallBack(share: ShareBean?) {
                                // A null ShareBean ends here and nothing is shared.
                                share?.let {
                                    ShareFactory.getShareManager(mContext)
                                            .setCallBack(object : CallBack {
                                                override fun onShareEnd(platform: Int, resultCode: Int) {
                                                    // A resultCode of Activity.RESULT_OK is reported as 1 and anything
                                                    // else as 2. The content counter only increases when
                                                    // shareid is not 0.
                                                    Share.instance.report(share.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2)
                                                    if (share.shareid != 0) Share.instance.incShareContentCounter()
                                                    // Every finished share is logged to analytics as an
                                                    // article share, whatever the result code.
                                                    MobclickAgent.onEvent(BaseApplication.context, UMBehaviorCollection.Share.EVENT_NAME, UMBehaviorCollection.Share.SHARE_ARTICLE)
                                                }
                                            })
                                            .doShare(mContext)
                                }
                            }
                        })
                        return true
                    }
                })
                .setUrl(GlobalShareConfig.Def.getLink(mPid))
                .setContent(GlobalShareConfig.Def.getVideoPatternStr(mPid))
                .showShareWindow()
    }

    /**
     * 点击更多
     */
    private fun clickMore() {
        //获取更多按钮位置
        getPopLinePoint()
        //菜单弹出显示
        showMoreWindow()
    }

    // Y coordinate of the horizontal line that divides the screen for popup placement; it is
    // written only by getPopLinePoint.
    private var middleLine: Int = 0  //分割线
    // Screen Y of the more button; it is compared with middleLine to choose where the popup opens.
    private var middleLineSpot: Int = 0  //获取更多点
    // Stores the button position and the dividing line. Example: a 2000 px screen at 3x density
    // gives (2000 − 225) / 2 = 887.
    private fun getPopLinePoint() {
        val location = intArrayOf(0, 0)
        // If mImageMoreLogo is null, location stays 0, which counts as above the line.
        mImageMoreLogo?.getLocationOnScreen(location)
        middleLineSpot = location[1]

        middleLine = (SizeUtils.getScreenHeight(mContext) - SizeUtils.dp2px(mContext, 75f)) / 2
    }


    /**
     * 展示弹出窗口
     */
    private fun showMoreWindow() {
        //初始化
        setPopWindowData(true)
    }

    // Always returns the video scene, whatever the position.
    private fun getTimerSceneByPosition(): Int = TimerMangerUtils.Scene.SCENE_VIDEO

    /**
     * 设置弹窗数据
     */
    private fun setPopWindowData(isCommonMorePopWindow: Boolean) {
        // True when the more button is above the dividing line, which selects a popup that opens
        // below the button.
        val aboveTheTrackline = if (middleLine > middleLineSpot) true else false
        val popWindowView: View = getPopWindowView(aboveTheTrackline, isCommonMorePopWindow)
        val popWindow: CustomPopWindow = getPopWindow(aboveTheTrackline, isCommonMorePopWindow, popWindowView)
        // The report popup and the common menu each get their own handler, and both receive mBean
        // and the shown popup.
        when {
            !isCommonMorePopWindow -> CommonMoreReportUtils.handleBottomLogic(mContext, popWindowView,
                    mBean, popWindow, 0)
            isCommonMorePopWindow -> mCommonMoreUtils.handleBottomLogic(
                    popWindowView, popWindow, 0, mBean, "FunnyNot")
        }
    }

    /**
     * 获取弹窗View
     */
    private fun getPopWindowView(isBottom: Boolean, isCommonMorePopWindow: Boolean): View {
        // There are four layouts: common or report, each in a bottom or top variant, chosen by
        // isBottom.
        return when {
            isCommonMorePopWindow -> when (isBottom) {
                true -> LayoutInflater.from(activity).inflate(R.layout.common_pop_window_bottom_layout, null)
                false -> LayoutInflater.from(activity).inflate(R.layout.common_pop_window_top_layout, null)
            }
            else -> when (isBottom) {
                true -> LayoutInflater.from(activity).inflate(R.layout.common_pop_window_report_bottom_layout, null)
                false -> LayoutInflater.from(activity).inflate(R.layout.common_pop_window_report_top_layout, null)
            }
        }
    }

    /**
     * 获取弹窗
     */
    private fun getPopWindow(isBottom: Boolean, isCommonMorePopWindow: Boolean, popWindowView: View): CustomPopWindow {
        // The popup is created, and in the branches below shown, before this method returns, so
        // callers receive a popup that is already visible.
        val popWindowBuilder = CustomPopWindow.PopupWindowBuilder(activity)
                .setView(popWindowView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.3f)
                .create()

        when (isBottom) {
            // Below the button, moved up by a third of the button's height so the popup overlaps
            // it slightly.
            true -> popWindowBuilder.showAsDropDown(mImageMoreLogo, 0,
                    -(mImageMoreLogo!!.height * 1 / 3))
            false -> when (isCommonMorePopWindow) {
                // Above the button: moved up by two thirds of the button's height plus the popup's
                // height for the common menu, and by twice the popup's height for the report
                // popup.
                true -> popWindowBuilder.showAsDropDown(mImageMoreLogo, 0,
                        -(mImageMoreLogo!!.height * 2 / 3 + popWindowBuilder.height))
                false -> popWindowBuilder.showAsDropDown(mImageMoreLogo, 0,
                        -(mImageMoreLogo!!.height * 2 / 3 + popWindowBuilder.height * 2))
            }
        }
        return popWindowBuilder
    }

}
