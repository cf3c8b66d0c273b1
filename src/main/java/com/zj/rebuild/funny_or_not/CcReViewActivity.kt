/*
 * Shows videos one page at a time in a vertical pager, where the user votes funny or not on each.
 * Each vote goes through the presenter, and every non-double vote result asks for one more video
 * to append. Swiping is locked through canScroll until a vote result comes back. A page change
 * stops the single shared player, rebinds it to the on-screen item view and claims a vote-time
 * reward. VoteTimeController's timer drives the progress bar and advances only while the player
 * reports playing. The share sheet adds favorite, delete, report and download actions, and a
 * finished report or delete stores a position so the next feed result jumps past it.
 */
package com.zj.rebuild.funny_or_not

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.CcReViewGuideNextEvent
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.zj.player.base.BasePlayer
import com.zj.player.ut.PlayStateChangeListener
import com.zj.player.z.ZController
import com.zj.provider.common.getContentView
import com.zj.provider.common.utils.VideoPlayTimeRecorder
import com.zj.provider.common.widget.dialogs.DeleteVideoPop
import com.zj.provider.common.widget.downloader.Downloader
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.common.widget.share.ReportPopWindow
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.provider.privilege.VoteTimeController
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource
import com.zj.provider.service.user_level.beans.config.VotePrivilegeConfig
import com.zj.rebuild.R
import com.zj.rebuild.base.widget.CCRewardProgressBar
import com.zj.rebuild.common.controllers.VoteController
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.ixrazo.browsecenter.widgets.dialog.CcReViewFirstDescriptionDialogView
import com.ixrazo.browsecenter.widgets.reviewlist.OnViewPagerListener
import com.ixrazo.browsecenter.widgets.reviewlist.ViewPagerLayoutManager
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.browse_activity_cc_review_layout.*
import java.lang.ref.SoftReference

/**
 * Desc  cc_review
 *
 */
@PageName("vote")
class CcReViewActivity : BaseMvpActivity<CcReViewPresenter>(), CcReViewView, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, CcReViewAdapter.ChoiceFunnyOrNotListener {

    /**
     * Anonymous subclass so the adapter's completedListener calls onFirstCompleteTip. It is
     * created lazily and first touched in initView, where it becomes the RecyclerView adapter.
     */
    private val mCcReViewAdapter by lazy {
        object : CcReViewAdapter() {
            override val completedListener: () -> Unit = this@CcReViewActivity::onFirstCompleteTip
        }
    }

    /**
     * canScrollVertically returns canScroll, so vertical swiping is blocked whenever that flag is
     * false. Nothing else in the layout manager is changed.
     */
    private val mViewPagerLayoutManager by lazy {
        object : ViewPagerLayoutManager(this, RecyclerView.VERTICAL) {
            override fun canScrollVertically(): Boolean {
                return canScroll
            }
        }
    }

    /**
     * Swipe gate. It is set false on each page selection and after a jump to the next item. It is
     * set true on a vote error, and on vote success unless a report or delete jump is still
     * pending.
     */
    var canScroll: Boolean = false
    private lateinit var mTimeProgressbar: CCRewardProgressBar<VotePrivilegeConfig, VoteTimeController>
    /**
     * One controller reused for every page. autoPlayVideo creates it on the first call and rebinds
     * it afterwards, and finish stops it and clears it.
     */
    private var controller: ZController<*, *>? = null
    /**
     * Position last handled by onPageSelected. It starts at 0, so a repeated selection of page 0
     * is ignored.
     */
    private var mCurrentPosition: Int = 0
    private var sharePop: NewShareManager? = null
    /**
     * One favorite flag for the whole activity. It feeds the share dialog's isAlreadyFavorite, is
     * toggled by onFav only after the request succeeds, and is reset in showNextIfNeeded.
     */
    private var isFav: Boolean = false
    /**
     * Created on the first download and reused after that.
     */
    private var downloader: Downloader? = null

    private var reportPop: ReportPopWindow<FunnyOrNotVideoSource>? = null

    /**
     * Item position saved by beginReportOrDeleteFlow. -1 means no jump is pending.
     */
    private var reportOrDeletePos: Int = -1
    /**
     * While true, the next feed result scrolls past reportOrDeletePos, and a vote success leaves
     * swiping locked.
     */
    private var shouldShowNextAfterReportOrDelete: Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCcReViewHeaderQuestion -> {
                StartActivityUtils.internalStartActivity(this, AboutReviewsActivity::class.java)
            }
            R.id.mCcReViewHeaderBack -> {
                onBackPressed()
            }
            // Both error-state buttons retry as a first load, which shows the loading state and
            // stops the player before requesting.
            R.id.mCommonNetWorkErrorDetectedBlackBtn -> {
                getFeedsHackVotingFeed(true)
            }
            R.id.mCommonUnknownErrorDetectedBlackBtn -> {
                getFeedsHackVotingFeed(true)
            }
            else -> {
                // do nothing!
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a FunnyOrNotVideoSource.
        val bean = adapter.data[position] as FunnyOrNotVideoSource
        when (view.id) {
            R.id.mCcReViewShareButton -> {
                SensorUtils.addElementClickEvent(
                    "video_share_icon", "vote", bean.insGroupName ?: "", bean.userOpenId,
                    "VIDEO", bean.sourceId)
                clickShare(view, bean, position)
            }
            else -> {
                // do nothing!
            }
        }
    }

    override fun onPause() {
        controller?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when the controller's runningName equals this class's simple name, the same
        // name autoPlayVideo passes when it creates or rebinds the controller. If another screen
        // has claimed the player, it is left paused.
        if (controller?.runningName == this.javaClass.simpleName)
            controller?.playOrResume()
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // A guide-next event scrolls to the last adapter item, which is the most recently appended
        // video.
        val subscribe = Bus.observe<CcReViewGuideNextEvent>()
            .subscribe {
                mCcReViewRecyclerView.scrollToPosition(mCcReViewAdapter.data.lastIndex)
            }
        subscribe.registerInBus(this)
    }

    /**
     * Links playback to the reward timer. A playing state starts a "voteWatchDuration" record and
     * advances the timer with true, and any other state stops the record and advances with false.
     * Play errors are ignored.
     */
    inner class MyPlayStateListener : PlayStateChangeListener {
        override fun onState(isPlaying: Boolean, des: String?, controller: ZController<out BasePlayer<*>, *>?) {
            if (isPlaying) {
                VideoPlayTimeRecorder.startRecordPlaying("voteWatchDuration")
                VoteTimeController.advance(true)
            } else {
                VideoPlayTimeRecorder.stopRecordPlaying()
                VoteTimeController.advance(false)
            }
        }

        override fun onStateInvokeError(throwable: Throwable?) {}
    }

    @SuppressLint("SetTextI18n")
    private fun autoPlayVideo() {
        val data = mCcReViewAdapter.data
        val lastOrNull = data.lastOrNull() ?: return
        if (mCcReViewRecyclerView.childCount <= 0)
            return
        val itemView = mCcReViewRecyclerView.getChildAt(0) ?: return
        val controllerView = itemView.findViewById<VoteController>(R.id.vote_video_controller)
        if (controllerView != null) {
            if (controller == null) {
                controller = VideoControllerPlayers.getOrCreatePlayerWithVc(this.javaClass.simpleName, controllerView, lastOrNull)
                controller?.setOnPlayingStateChangedListener(MyPlayStateListener())
            } else {
                controller?.updateViewController(this.javaClass.simpleName, controllerView)
            }
            controllerView.setData(lastOrNull)
        }
    }

    override fun initData() {
        getFeedsHackVotingFeed(true)
    }

    /**
     * Every vote is counted. Funny/not events and a FUNNY or NOT_FUNNY behavior event are sent
     * only for non-double votes. The time reward is always claimed before the vote is sent. The
     * presenter answers through onUserFunnyVotingResult or onUserFunnyVotingErrResult.
     */
    override fun funnyOrNot(isFunny: Boolean, bean: FunnyOrNotVideoSource, isDouble: Boolean) {
        NewVersionStatisticsUtils.videos_vote_all_click()
        if (!isDouble) {
            if (isFunny) {
                NewVersionStatisticsUtils.videos_vote_funny_click()
                SensorUtils.addElementClickEvent("vote_funny", "vote",
                    bean.group?.groupName ?: "", bean.userOpenId, "VIDEO", bean.sourceId)
                mPresenter.behaviorEvent("FUNNY", bean.sourceId, bean.videoPullFrom)
            } else {
                NewVersionStatisticsUtils.videos_vote_not_click()
                SensorUtils.addElementClickEvent("vote_not", "vote",
                    bean.group?.groupName ?: "", bean.userOpenId, "VIDEO", bean.sourceId)
                mPresenter.behaviorEvent("NOT_FUNNY", bean.sourceId, bean.videoPullFrom)
            }
        }
        VoteTimeController.claimTimeProgressReward()
        mPresenter.userFunnyVoting(bean.id, isFunny, isDouble)
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mCcReViewHeader)
        // The layout manager and adapter must be set before the pager listener is added. The
        // progress bar must be found before configTimeProgress, because mTimeProgressbar is
        // lateinit.
        mCcReViewRecyclerView.layoutManager = mViewPagerLayoutManager
        mCcReViewRecyclerView.adapter = mCcReViewAdapter
        mTimeProgressbar = findViewById(R.id.vote_time_progressbar)
        // onInitComplete starts playback for the first page. onPageRelease stops the player only
        // when the released page is the current one. onPageSelected skips an unchanged position;
        // otherwise it stops, rebinds, claims the reward, records the position and locks swiping
        // until the vote returns.
        mViewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                autoPlayVideo()
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                if (mCurrentPosition == position) {
                    controller?.stopNow()
                }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                if (mCurrentPosition == position) return
                controller?.stopNow()
                autoPlayVideo()
                VoteTimeController.claimTimeProgressReward()
                mCurrentPosition = position
                canScroll = false
            }
        })
        // The flag is stored before the dialog is shown, so the description appears only on the
        // first visit.
        if (!LoginUtils.getFirstInReView()) {
            LoginUtils.setFirstInReView(true)
            CcReViewFirstDescriptionDialogView(this).show()
        }
        configTimeProgress()
    }

    /**
     * Attaches the progress bar to the shared VoteController, then starts its timer tied to this
     * activity. The four listeners forward, in order, remaining-millis ticks, progress completion,
     * the reward-time cap and claim results to the bar. onDestroy releases the timer with the same
     * activity.
     */
    private fun configTimeProgress() {
        VoteTimeController.also {
            mTimeProgressbar.attachController(it)
            it.startTimer(this, 16L)
                .addListener({ _, millisRemaining -> mTimeProgressbar.startProgress(millisRemaining) },
                    { mTimeProgressbar.onProgressComplete() },
                    { mTimeProgressbar.onRewardTimeMax() },
                    { success, isTaskCompletedReward, progress ->
                        mTimeProgressbar.onClaimResult(success, isTaskCompletedReward, progress)
                    }
                )
        }
    }

    /**
     * loadSize is annotated to stay within 1..5, and callers here pass 1. A first load also
     * switches to the loading state and stops the player. The result comes back through
     * onFeedsHackVotingFeedResult or onFeedsHackVotingFeedErrorResult.
     */
    private fun getFeedsHackVotingFeed(isFirst: Boolean, @androidx.annotation.IntRange(from = 1, to = 5) loadSize: Int = 1) {
        if (isFirst) {
            mCcReViewStateView.startLoading()
            controller?.stopNow()
        }
        mPresenter.feedsHackVotingFeed(loadSize)
    }

    override fun setContent(): Int = R.layout.browse_activity_cc_review_layout

    override fun setListener() {
        mCcReViewAdapter.setOnItemChildClickListener(this)
        mCcReViewAdapter.setChoiceFunnyOrNotListener(this)
        mCcReViewHeaderQuestion.setOnClickListener(this)
        mCcReViewHeaderBack.setOnClickListener(this)
        // The retry buttons live inside the state view's error layouts. The safe calls skip them
        // when those layouts or buttons are absent.
        mCcReViewStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedBlackBtn)
            ?.setOnClickListener(this)
        mCcReViewStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedBlackBtn)
            ?.setOnClickListener(this)
    }

    override fun injectComponent() {
        // The presenter gets the view both through its constructor and through mView.
        mPresenter = CcReViewPresenter(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar setup runs after super.onCreate. It makes the bar transparent with light
        // icons, and initView separately pads the header below it.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startTimer(this, ...) in configTimeProgress.
        VoteTimeController.release(this)
    }

    override fun onUserFunnyVotingErrResult(isDouble: Boolean) {
        // On error swiping is unlocked anyway, and a non-double vote still requests one more
        // video.
        canScroll = true
        if (!isDouble)
            getFeedsHackVotingFeed(false, 1)
    }

    override fun onUserFunnyVotingResult(isDouble: Boolean) {
        // The report path sends its own vote, so this result arrives while a jump is pending.
        // Swiping then stays locked until showNextIfNeeded runs after the next feed result.
        canScroll = !shouldShowNextAfterReportOrDelete
        if (!isDouble)
            getFeedsHackVotingFeed(false, 1)
    }

    override fun onFeedsHackVotingFeedResult(list: List<FunnyOrNotVideoSource>) {
        // An empty result switches to EMPTY and stops the player. Items already in the adapter are
        // left in place.
        if (list.isEmpty()) {
            mCcReViewStateView.viewState = CcMultiStateView.ViewState.EMPTY
            controller?.stopNow()
            return
        }
        when (mCcReViewStateView?.viewState) {
            CcMultiStateView.ViewState.CONTENT -> {
            }
            else -> {
                mCcReViewStateView?.viewState = CcMultiStateView.ViewState.CONTENT
            }
        }
        // New items are appended, never replacing the list.
        mCcReViewAdapter.addData(list)
        // The jump is posted so the RecyclerView can lay out the new item before scrolling.
        if (shouldShowNextAfterReportOrDelete && reportOrDeletePos != -1) {
            mCcReViewRecyclerView.post {
                showNextIfNeeded(reportOrDeletePos)
            }
        }
    }

    override fun onFeedsHackVotingFeedErrorResult(isNetWorkErr: Boolean) {
        controller?.stopNow()
        // The error flag picks the state view: true gives NETWORK_ERROR, false gives ERROR.
        mCcReViewStateView.viewState = (if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR
        else {
            CcMultiStateView.ViewState.ERROR
        })
    }

    private fun beginReportOrDeleteFlow(bundle: Map<String, Any?>?) {
        shouldShowNextAfterReportOrDelete = true
        // Reads "position" from the map via toString then toInt. A missing key gives -1, so
        // onFeedsHackVotingFeedResult skips the jump, and a non-numeric value throws
        // NumberFormatException.
        reportOrDeletePos = bundle?.get("position")?.toString()?.toInt() ?: -1
    }

    private fun showNextIfNeeded(position: Int) {
        // For example, a reported item at position 2 scrolls to 3. Playback is posted so it binds
        // after layout, and swiping stays locked until that page's vote. The pending state and
        // isFav are cleared whether or not the scroll happens.
        val nextPosition = position + 1
        if (nextPosition in 0..mCcReViewAdapter.itemCount) {
            controller?.stopNow()
            mCcReViewRecyclerView.scrollToPosition(nextPosition)
            mCcReViewRecyclerView.post { autoPlayVideo() }
            canScroll = false
        }
        isFav = false
        reportOrDeletePos = -1
        shouldShowNextAfterReportOrDelete = false
    }

    @SuppressLint("CheckResult")
    private fun clickShare(v: View, d: FunnyOrNotVideoSource?, position: Int) {
        // Both share strings are built from the sourceId, or from an empty string when no item is
        // given.
        val videoUggcPatternStr = GlobalShareConfig.Def.getVideoUgcPatternStr(d?.sourceId ?: "")
        val ugcLink = GlobalShareConfig.Def.getUgcLink(d?.sourceId ?: "")

        fun invokeOnShared(video: FunnyOrNotVideoSource) {
            CommonApi.behaviorEvent("SHARE", video.sourceId, video.videoPullFrom)
        }
        // Any open report popup is dismissed first. On submit the accusation is sent and the flow
        // is started with the map's position. The item is then voted not funny through the
        // presenter with the map's "id" (0 if absent), so the vote result loads the next video and
        // triggers the jump.
        fun onReport(v: View, data: FunnyOrNotVideoSource, bundle: Map<String, Any?>?) {
            SensorUtils.addElementClickEvent("video_share_click", "vote", data.insGroupName ?: "", data.userOpenId, "VIDEO", data.sourceId, "report")
            if (reportPop?.isShowing == true)
                reportPop?.dismiss()
            reportPop = ReportPopWindow<FunnyOrNotVideoSource>().also {
                it.show(data, 0, v) { _, _, _, reason, message ->
                    CommonApi.videoAccusationSend(data.sourceId, reason, message)
                    val id = bundle?.get("id")?.toString()?.toInt() ?: 0
                    beginReportOrDeleteFlow(bundle)
                    mPresenter.userFunnyVoting(id, false, false)
                }
            }
        }

        fun onDownload(v: View, data: FunnyOrNotVideoSource) {
            SensorUtils.addElementClickEvent("video_share_click", "vote", data.insGroupName
                ?: "", data.userOpenId, "VIDEO", data.sourceId, "download")
            // A download needs a FragmentActivity context and is silently skipped otherwise. The
            // downloader is created once, inside the storage permission callback, and holds the
            // activity through a SoftReference.
            val activity = v.context as? FragmentActivity ?: return
            applicationStorageAuthority(activity) {
                if (downloader == null) {
                    downloader = Downloader(SoftReference(activity))
                }
                downloader?.fetchDownload(data.downloadVideoUrl, data.sourceId, data.imgPreviewRemoteStorageUrl)
            }
        }
        fun onFav(v: View, data: FunnyOrNotVideoSource) {
            // The target state is the inverse of isFav, but isFav and the toast change only in the
            // success callback of the behavior request.
            val fav = !isFav
            val actionType = if (fav) "FAVORITE" else "DEL_FAVORITE"
            SensorUtils.addElementClickEvent("video_share_click", "vote", data.insGroupName
                ?: "", data.userOpenId, "VIDEO", data.sourceId, if (fav) "favorite" else "no_favorite")
            CommonApi.behaviorEvent(actionType, data.sourceId, data.videoPullFrom) {
                isFav = fav
                if (fav) {
                    ToastUtils.showMoreToast(v.context, R.mipmap.ic_unfavorite_pop_window_logo,
                        v.context.getString(R.string.Favorite))
                } else {
                    ToastUtils.showMoreToast(v.context, R.mipmap.ic_favorite_pop_window_show_logo,
                        v.context.getString(R.string.UnFavorite))
                }
            }
        }
        fun delete(bundle: Map<String, Any?>?, sourceId: String?) {
            // A null or empty sourceId does nothing. After a successful removal one more video is
            // requested without the loading overlay, and its result performs the jump.
            if (sourceId.isNullOrEmpty())
                return
            CommonApi.removeVideo(sourceId) {
                if (it) {
                    beginReportOrDeleteFlow(bundle)
                    getFeedsHackVotingFeed(false)
                }
            }
        }

        // DoubleClickUtils gates repeat taps. Any open share dialog is closed and replaced by a
        // new manager built with a map holding this item's position and id. The map the callback
        // hands back is passed to the report and delete handlers.
        if (DoubleClickUtils.isCanDoubleClick()) {
            d?.run {
                if (sharePop?.isShowing == true)
                    sharePop?.close()
                sharePop = NewShareManager(videoUggcPatternStr, mapOf("position" to position, "id" to this.id),
                    ugcLink) { _, platform, _, data ->
                    when (platform) {
                        SharePlatform.shareFav -> {
                            onFav(v, this)
                        }
                        SharePlatform.shareDelete -> {
                            // A confirmation popup is shown first, and delete runs only from its
                            // confirm callback.
                            DeleteVideoPop.show(getContentView(this@CcReViewActivity), R.string.Delete,
                                true) { delete(data, this.sourceId) }
                        }
                        SharePlatform.shareReport -> {
                            onReport(v, this, data)
                        }
                        SharePlatform.shareDownload -> {
                            // A download is also reported as a SHARE behavior event.
                            onDownload(v, this)
                            invokeOnShared(this)
                        }
                        else -> {
                            // Every other platform is reported as a SHARE event and logged with
                            // the platform's remarks tag.
                            invokeOnShared(this)
                            SensorUtils.addElementClickEvent("video_share_click", "vote",
                                this.insGroupName ?: "", this.authorIdOrUserOpenId,
                                "VIDEO", this.sourceId, getRemarksTag(platform.platform))
                        }
                    }
                }
            }
            // When the author id equals the logged-in user id as text, the self config is used
            // (createBySelf), otherwise the vote config (createByVote). The favorite flag is
            // copied in before the dialog opens.
            sharePop?.openShareDialog(v, (if (d?.authorIdOrUserOpenId == LoginUtils.getUserId().toString()) {
                SharePopConfig.createBySelf()
            } else SharePopConfig.createByVote()).apply { isAlreadyFavorite = isFav }, SharePlatform.unkown)
        }
    }

    override fun finish() {
        // The controller is stopped and cleared before finishing, so a later onResume or
        // autoPlayVideo cannot reuse it.
        controller?.stopNow(true)
        controller = null
        super.finish()
    }

    private fun onFirstCompleteTip() {
        // The stored flag keeps the tips view to a single showing.
        if (!LoginUtils.getFirstInReViewTipsGuide()) {
            LoginUtils.setFirstInReViewTipsGuide(true)
            mCcReviewTips?.apply {
                setNotGone(true)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open share dialog and only leaves the screen when none is showing.
        if (sharePop?.isShowing == true) {
            sharePop?.close()
            return
        }
        super.onBackPressed()
    }
}
