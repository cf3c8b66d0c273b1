/*
 * Shows a vertical feed of short videos, filled from a local cache when the list is empty and then
 * from FeedApi, with pull-to-refresh and load-more sharing one guarded loader. Adapter callbacks
 * route user actions such as like, share, the more menu, votes and avatar taps into handlers that
 * change the VideoSource in place, report behavior events and redraw only the affected row. Bus
 * events start video uploads, force a refresh, or copy like, share, favorite and coin values from
 * a details screen into the matching row. Upload progress and results come back through the
 * VideoUpLoadUtils listener methods. Popups are kept in fields so a new one replaces an open one
 * and the back key can close them all.
 */
package com.ixrazo.browsecenter.ui.fragment

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.RefreshAnimationStartEvent
import com.ixrazo.baselibrary.event.RefreshDailyVideoEvent
import com.ixrazo.baselibrary.event.UpLoadVideoEvent
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.loadVideoUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.fragment.BaseFragment
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.widgets.dialog.AppScoreDialogView
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.ixrazo.baselibrary.widgets.thumbs.GoodView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.utils.BrowseDialogShowUtils
import com.ixrazo.provider.event.VideoDetailsSynEvent
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.player.logs.ZPlayerLogs
import com.zj.provider.common.utils.CacheUtils
import com.zj.provider.common.widget.downloader.Downloader
import com.zj.provider.common.widget.more.CommonMorePopWindow
import com.zj.provider.common.widget.share.NewShareManager
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.provider.common.widget.upload.VideoUpLoadUtils
import com.zj.provider.log.ZPlayerLogUtils
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.feed.api.FeedApi
import com.zj.provider.service.feed.beans.VideoSource
import com.zj.rebuild.challenge.votes.popup.GetVotesDialog
import com.zj.rebuild.feed.view.adapter.FeedAdapterInterface
import com.zj.rebuild.feed.view.adapter.FeedDataAdapter
import com.zj.rebuild.feed.view.controllers.FeedController
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import java.lang.ref.SoftReference
import java.text.DecimalFormat
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.DoubleClickUtils

/**
 * initView must run before initData, any adapter callback or any bus event, because rvContent,
 * blv, refreshLayout, layoutManager and the lateinit mGoodView are only set there.
 */
@PageName("video")
class DailyClipsFragment : BaseFragment(), View.OnClickListener,
    AppScoreDialogView.AppScoreListener, ServerDownPromptDialogView.ServerDownPromptListener, VideoUpLoadUtils.UploadVideoListener {
    private val layoutId: Int = R.layout.browse_fragment_daily_clips

    /**
     * Forwards the running flag unchanged to the adapter.
     */
    fun guidRunning(running: Boolean) {
        mAdapter.guidRunning(running)
    }

    override fun clickGame() {

    }

    /**
     * Created on first use; getRecyclerView reads rvContent on every access, so it is null until
     * initView has found the RecyclerView.
     */
    private val mAdapter: FeedDataAdapter by lazy {
        object : FeedDataAdapter("video") {
            override val getActivity get() = requireActivity()
            override val getRecyclerView get() = rvContent
        }
    }
    /**
     * Tracks whether the page is shown to the user. initData and onUserVisible set it true,
     * onUserInVisible sets it false, and onResume restarts playback only while it is true.
     */
    private var isVisibleCurrent: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    private var refreshLayout: RefreshLayout? = null
    private var rvContent: RecyclerView? = null
    private var blv: BaseLoadingView? = null
    private lateinit var mGoodView: GoodView
    /**
     * Separate in-flight flags for refresh and load-more, so one of each may run at once. initData
     * sets them and clears them in the finally block of the feed callback.
     */
    private var inLoading = false
    private var inLoadingMore = false

    /**
     * Each popup is kept so that opening a new one can first close the old one, and so
     * onKeyBackDown can report and close whatever is open.
     */
    private var morePop: CommonMorePopWindow<VideoSource>? = null
    private var sharePop: NewShareManager? = null

    private var getMoreVotesPop: GetVotesDialog<VideoSource>? = null

    /**
     * Sends JumpToMainEvent with argument 1 on the bus.
     */
    override fun clickFeed() {
        Bus.send(JumpToMainEvent(1))
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Installs the player log listener, marks the page visible, asks the server whether to offer
     * the app score dialog, then starts the first refresh, which also records the refresh
     * analytics event.
     */
    override fun initData() {
        ZPlayerLogs.setVideoEventListener(ZPlayerLogUtils(requireContext()))
        isVisibleCurrent = true
        storeReviewGet(true)
        getDataFromNet(false)
    }

    /**
     * Pauses playback when the page leaves the user's view; onUserVisible resumes it.
     */
    override fun onUserInVisible() {
        super.onUserInVisible()
        isVisibleCurrent = false
        mAdapter.pause()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        isVisibleCurrent = true
        mAdapter.resume()
    }

    override fun initView() {
        // Sets up the list and finds the views; the listeners and bus subscriptions attached
        // afterwards rely on these fields being set.
        layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        mGoodView = GoodView(requireActivity())
        refreshLayout =
            rootView.findViewById<RefreshLayout?>(R.id.main_frg_feed_refresh)
        rvContent = rootView.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        blv = rootView.findViewById<BaseLoadingView?>(R.id.main_frg_feed_blv)
        rvContent?.apply {
            layoutManager = this@DailyClipsFragment.layoutManager
            adapter = mAdapter
        }
        initListener()
        subscribeBusEvents()
    }

    /**
     * Records the refresh analytics event only for a refresh, then loads without fromRL, so this
     * path skips the in-flight guard in initData.
     */
    private fun getDataFromNet(isLoadMore: Boolean) {
        if (!isLoadMore) {
            SensorUtils.addElementClickEvent("video_refresh", "video")
        }
        initData(isLoadMore)
    }

    private fun initListener() {
        // Tapping the loading view, for example in its error or empty state, starts a fresh
        // refresh.
        blv?.setOnTapListener {
            getDataFromNet(isLoadMore = false)
        }
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // fromRL is true here, so a second pull while a refresh is in flight returns early in
            // initData.
            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                //访问网络数据，刷新成功或者失败结束刷新动画
                initData(isLoadMore = false, fromRL = true)
                analyticVideo("video_refresh", "", null)
            }

            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                //访问网络数据，加载成功或者失败结束加载动画
                initData(isLoadMore = true, fromRL = true)
                analyticVideo("video_refresh", "", null)
            }
        })

        mAdapter.setAdapterInterface(object : FeedAdapterInterface<VideoSource> {
            override fun onFullScreenKeyDownListener(
                d: VideoSource?,
                p: Int,
                code: Int,
                event: KeyEvent,
            ): Boolean {
                // Full-screen key presses use the same popup handling as the back key; it returns
                // true only when a popup was open.
                return onKeyBackDown()
            }

            override fun onMoreClick(systemUiVisibility: Int?, v: View, d: VideoSource?, p: Int) {
                // Ignores null items and taps that DoubleClickUtils rejects.
                if (d != null && DoubleClickUtils.isCanDoubleClick()) {
                    clickMore(v, d, p)
                }
            }

            override fun clap(v: View, d: VideoSource?, p: Int, nextState: Boolean) {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    if (d != null) {
                        clickLike(v, d, p)
                    }
                }
            }


            override fun onShare(
                systemUiVisibility: Int?,
                v: View,
                platform: SharePlatform,
                d: VideoSource?,
                p: Int
            ) {
                // Both share strings are built even when d is null, in which case an empty
                // sourceId is passed.
                val dV = GlobalShareConfig.Def.getVideoUgcPatternStr(d?.sourceId ?: "")
                val dVU = GlobalShareConfig.Def.getUgcLink(d?.sourceId ?: "")
                // The tapped position travels in params and is read back from the callback's
                // bundle to update that row's share count.
                val params = hashMapOf<String, Any>(Pair("position", p))
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // Closes any share dialog still open before a new manager replaces it.
                    if (sharePop?.isShowing == true) {
                        sharePop?.close()
                    }
                    sharePop = NewShareManager(
                        dV,
                        params,
                        dVU, { _: Context, pf: SharePlatform, _: String, bundle: Map<String, Any>? ->
                            if (pf == SharePlatform.shareDownload) {
                                appOssWatermarkDown(
                                    d?.downloadVideoUrl, d?.sourceId ?: "", d?.imgPreviewRemoteStorageUrl ?: ""
                                )
                            }

                            d?.let {
                                refreshShareNum(it, bundle?.get("position") as Int)
                                addSharePointResult(it, platform, pf)

                            }
                        })
                    sharePop?.openShareDialog(v, SharePopConfig(), platform)
                }
            }


            override fun avatarClicked(v: View, d: VideoSource?, p: Int) {
                try {
                    // A null userOpenId skips the jump; a non-numeric one throws
                    // NumberFormatException from toInt, which the catch below absorbs.
                    d?.userOpenId?.toInt()?.let {

                        if (DoubleClickUtils.isCanDoubleClick()) {
                            startAct(
                                this@DailyClipsFragment,
                                "com.ixrazo.usercenter.ui.activity.PersonalCenterActivity",
                                "target_userid" to it
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            override fun onVotePopShow(
                d: VideoSource?,
                p: Int,
                isFullScreen: Boolean,
                onPopDismissed: (votesChanged: Boolean) -> Unit,
            ) {
                if (d != null) {
                    // Closes an open votes dialog before a new one is built for this item.
                    if (getMoreVotesPop?.isShowing == true) getMoreVotesPop?.close()
                    requireActivity()?.let {
                        getMoreVotesPop = GetVotesDialog(
                            it, if (isFullScreen) "detail" else "video", d,
                            object : GetVotesDialog.OnVotesEvent {
                                override fun onGetMoreVotes(hasChanged: Boolean) {
                                    onPopDismissed.invoke(hasChanged)
                                }
                            })
                        getMoreVotesPop?.show()
                    }
                }
            }

            override fun onLoadMore(tag: Int) {
                // Load-more requested by the adapter goes through the same fromRL guard as the
                // pull-up gesture.
                initData(isLoadMore = true, fromRL = true)
            }

        })
    }

    private fun clickMore(view: View, bean: VideoSource, position: Int) {
        // Dismisses any open more menu before a new one replaces it.
        morePop?.apply {
            if (isShowing) {
                dismiss()
            }

        }

        morePop = CommonMorePopWindow<VideoSource>(requireActivity(),
            object : CommonMorePopWindow.MorePopDataIn<VideoSource> {
                override fun onDelete(d: VideoSource, p: Int) {
                    // Removes the row, stops playback, asks the server to remove the video, then
                    // rewrites the home feed cache with the whole remaining adapter data.
                    mAdapter.remove(p)
                    VideoControllerPlayers.stopVideo()
                    CommonApi.removeVideo(d.uniqueId ?: "")
                    CacheUtils.updateCache(
                        CacheUtils.CacheFolder.HOME_FEED_CACHE,
                        mAdapter.data
                    )
                }

                override fun onFav(d: VideoSource, p: Int, isFav: Boolean) {
                    // Records favorite or no_favorite, updates the item's flag, sends FAVORITE or
                    // DEL_FAVORITE, then shows the matching toast.
                    val actionName = if (isFav) "favorite" else "no_favorite"
                    analyticVideo("video_favorite", actionName, d)

                    d.isFavorite = isFav
                    //埋点记录

                    CommonApi.behaviorEvent(
                        if (isFav) {
                            "FAVORITE"
                        } else {
                            "DEL_FAVORITE"
                        }, d.sourceId.toString(), ""
                    )
                    if (isFav) {
                        ToastUtils.showMoreToast(
                            requireActivity(), R.mipmap.ic_unfavorite_pop_window_logo,
                            getString(R.string.Favorite)
                        )
                    } else {
                        ToastUtils.showMoreToast(
                            requireActivity(), R.mipmap.ic_favorite_pop_window_show_logo,
                            getString(R.string.UnFavorite)
                        )
                    }

                }

                override fun onDownLoad(d: VideoSource, p: Int) {
                    // Records the download event, then starts the same watermark download used by
                    // the share dialog.
                    analyticVideo("video_download", d = d)
                    appOssWatermarkDown(d.downloadVideoUrl, d.sourceId ?: "", d.imgPreviewRemoteStorageUrl ?: "")
                }

                override fun onReportClick(d: VideoSource, p: Int) {
                    analyticVideo("video_report", d = d)
                    //举报
                }

                override fun onReportOK(d: VideoSource, p: Int, title: String, desc: String) {
                    // The report is sent to the server whatever happens to the row below.
                    CommonApi.videoAccusationSend(
                        d.sourceId ?: "",
                        title,
                        desc
                    )

                    // The row is removed locally only when its holder is currently bound; an
                    // off-screen row stays in the list.
                    val holder: BaseViewHolder<*>? =
                        rvContent?.findViewHolderForAdapterPosition(p) as? BaseViewHolder<*>

                    if (holder != null) {
                        val videoContainer = holder.getView<FeedController>(R.id.r_main_fg_feed_item_vc)
                        // Leaves full screen first, then waits 300 ms before removing the row,
                        // stopping playback and rewriting the cache from the adapter data.
                        if (videoContainer.curIsFullScreen()) {
                            videoContainer.fullScreen()
                        }
                        videoContainer.postDelayed({
                            mAdapter.remove(p)
                            VideoControllerPlayers.stopVideo()
                            CacheUtils.updateCache(
                                CacheUtils.CacheFolder.HOME_FEED_CACHE,
                                mAdapter.data
                            )
                        }, 300)
                    }
                }
            })

        // The menu is shown only once rvContent exists.
        rvContent?.let { morePop?.show(bean, position, view, it) }


    }

    /**
     * The download runs only inside the storage permission callback.
     */
    internal fun appOssWatermarkDown(downloadUrl: String?, sourceId: String, picUrl: String) {
        //获取权限
        requireActivity().applicationStorageAuthority {
            // One Downloader is created on first use and reused afterwards; it holds the context
            // only through a SoftReference.
            downloader ?: Downloader(SoftReference(requireContext())).let {
                downloader = it
            }
            downloader?.fetchDownload(downloadUrl, sourceId, picUrl)
        }
    }

    private var downloader: Downloader? = null

    internal fun clickLike(v: View, bean: VideoSource, position: Int) {
        // A like and an unlike each send a behavior event, flip isClap, adjust clapNum and run the
        // thumbs animation forward or back.
        if (!bean.isClap) {//like or unlike
            NewVersionStatisticsUtils.videos_clap_click()
            //埋点记录
            CommonApi.behaviorEvent("CLAP", bean.sourceId.toString(), "")
            bean.isClap = true
            bean.apply {
                clapNum = (clapNum ?: 0) + 1
            }
            // Worked example: clapNum null becomes 0 + 1 = 1 and maxOf(1, 1) keeps 1; clapNum 5
            // becomes 6.
            bean.clapNum = maxOf(1, bean.clapNum ?: 0)
            mGoodView.show(v)
        } else {
            CommonApi.behaviorEvent(
                "DEL_CLAP",
                bean.sourceId.toString(), ""
            )
            bean.isClap = false
            // Worked example: clapNum 0 gives -1, raised to 0; clapNum 3 gives 2.
            bean.clapNum = ((bean.clapNum ?: 0) - 1).coerceAtLeast(0)
            mGoodView.reset()
        }
        // The "loadUserDataOnly" payload asks the adapter for a partial rebind of that row instead
        // of a full one.
        mAdapter.notifyItemChanged(position, "loadUserDataOnly")
    }

    /**
     * The area name is "detail" while the adapter is in full screen and "video" otherwise; a null
     * item sends empty strings for user, type and source.
     */
    private fun analyticVideo(elementName: String, remarks: String = "", d: VideoSource?) {
        val areaName = if (mAdapter.isFullScreen()) {
            "detail"
        } else {
            "video"
        }
        SensorUtils.addFeedElementClickPlayerEvent(
            elementName,
            remarks,
            areaName,
            d?.userOpenId ?: "",
            d?.type ?: "",
            d?.sourceId ?: ""
        )
    }

    /**
     * Each of the three error-state buttons calls getDataFromNet with true, which loads a further
     * page and skips the refresh analytics event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUpLoadVideoCloseBtn -> {//关闭上传视频提示
                VideoUpLoadUtils.cancelAll()
            }

            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
            R.id.mCommonEmptyStateWitheBtn -> {
                getDataFromNet(true)
            }
        }
    }


    override fun setListener() {
        // Uses view!!, so it must only run after the fragment view exists.
        view!!.findViewById<AppCompatImageView>(R.id.mUpLoadVideoCloseBtn)
            .setOnClickListener(this)
    }

    /**
     * Null or empty data returns early, so an empty page never clears the list. Cached data is
     * appended, and network data replaces the list on refresh or is appended on load-more.
     */
    private fun setAdapterData(d: List<VideoSource>?, loadMore: Boolean, formCache: Boolean) {
        if (d.isNullOrEmpty()) return
        if (loadMore) {
            mAdapter.add(d.toMutableList())
        } else {
            mAdapter.change(d)
        }
        // Only network data is written back to the cache, and only the new page. Cached data
        // instead switches the loading view to normal after 300 ms.
        if (!formCache) {
            CacheUtils.updateCache(
                CacheUtils.CacheFolder.HOME_FEED_CACHE,
                d
            )
        } else blv?.setMode(DisplayMode.NORMAL.delay(300))
    }

    /**
     * Calls from the refresh layout or adapter return early when the same kind of load is in
     * flight; other callers always proceed and set the flag again.
     */
    internal fun initData(isLoadMore: Boolean, fromRL: Boolean = false) {
        if (fromRL) {
            if (inLoading && !isLoadMore) return
            if (inLoadingMore && isLoadMore) return
        }
        if (isLoadMore) inLoadingMore = true else inLoading = true

        // With an empty list, the loading view shows progress and any cached feed is displayed at
        // once, before the network answer arrives.
        if (mAdapter.itemCount <= 0) {
            blv?.setMode(DisplayMode.LOADING)
            //获取缓存
            val cache: List<VideoSource>? =
                CacheUtils.getCache(CacheUtils.CacheFolder.HOME_FEED_CACHE)
            if (cache?.isNotEmpty() == true) {
                setAdapterData(cache, loadMore = true, true)
            }
        }

        // Every outcome of the callback clears the flag set above and, for gesture-started loads,
        // enables the refresh or load-more gesture again.
        FeedApi.getFeed { rqSuccess, d, e ->
            Bus.send(RefreshAnimationStartEvent(false))
            // Success with items shows the list. Otherwise an empty list shows no-network on
            // failure or no-data on an empty success, and a non-empty list stays normal; all
            // changes wait 300 ms.
            if (rqSuccess && !d.isNullOrEmpty()) {
                blv?.setMode(DisplayMode.NORMAL.delay(300))
            } else {
                if (mAdapter.itemCount <= 0) {
                    blv?.apply {
                        if (!rqSuccess) {
                            setMode(DisplayMode.NO_NETWORK.delay(300))
                        } else {
                            setMode(DisplayMode.NO_DATA.delay(300))
                        }
                    }
                } else blv?.setMode(DisplayMode.NORMAL.delay(300))
            }

            try {
                if (!isLoadMore) {
                    // A refresh stops the current video because the rows are about to be replaced.
                    VideoControllerPlayers.stopVideo()
                }
                var showStr = ""
                // Joins non-empty sourceIds with commas, e.g. "a", "", "b" gives "a,b" and "a", "b",
                // "" gives "a,b".
                d?.toMutableList()?.forEachIndexed { index, videoSource ->
                    if (!videoSource.sourceId.isNullOrEmpty()) {
                        showStr += (if (showStr.isEmpty()) "" else ",") + videoSource.sourceId
                    }
                }
                if (showStr.isNotEmpty()) {
                    CommonApi.behaviorEvent("SHOW", showStr, "")
                }
                // On failure the adapter is left untouched, so cached or earlier rows stay
                // visible.
                if (rqSuccess) setAdapterData(d?.toMutableList(), isLoadMore, false)
                if (isLoadMore) {
                    // A null or empty page, whether from failure or an empty success, marks the
                    // list as having no more data; otherwise the load-more animation ends after
                    // 300 ms.
                    if (d.isNullOrEmpty()) {
                        refreshLayout?.setNoMoreData(true)
                    } else {
                        refreshLayout?.finishLoadMore(300)
                    }

                } else {
                    refreshLayout?.finishRefresh(300)
                }
            } finally {
                if (fromRL) {
                    if (isLoadMore) {
                        refreshLayout?.setEnableLoadMore(true)
                    } else {
                        refreshLayout?.setEnableRefresh(true)
                    }

                }
                if (isLoadMore) {
                    inLoadingMore = false
                } else {
                    inLoading = false
                }
            }
        }
    }

    /**
     * Lets a host hear upload results: upLoadSuccess is called with 0 after a successful insert,
     * and upLoadFail on every upload error.
     */
    interface UpLoadStateListener {
        fun upLoadSuccess(coins: Int)
        fun upLoadFail()
    }

    private var mUpLoadStateListener: UpLoadStateListener? = null

    fun setUpLoadStateListener(listener: UpLoadStateListener) {
        mUpLoadStateListener = listener
    }

    /**
     * Hides the upload banner. The saved upload JSON is cleared only when the upload was canceled.
     */
    override fun onCompleted(uploadId: String, canceled: Boolean) {
        val v = view!!.findViewById<LinearLayout>(R.id.mUpLoadVideoInfoLayout)
        v.setVisible(false)
        if (canceled) LoginUtils.videoUpLoadJson = ""
    }

    /**
     * The host is told of the failure before the response is parsed, so it hears even when the
     * body cannot be read.
     */
    override fun onError(uploadId: String, response: String) {
        mUpLoadStateListener?.upLoadFail()
        try {
            // Gson reads JSON numbers in a Map as Double, so a code of 10009 arrives as 10009.0
            // and its toString is "10009.0".
            val er = Gson().fromJson(response, Map::class.java)
            er?.takeIf { it.isNotEmpty() }?.let {
                val erInfo = it["message"]?.toString()
                erInfo?.apply {
                    // With no activity attached this returns from onError, skipping the analytics
                    // and code checks below.
                    ToastUtils.showAccountToast(activity ?: return, erInfo)
                }
                val ec = it["code"]?.toString() ?: "null"
                SensorUtils.addElementClickEvent("upload_false", remarks = ec)
                // DecimalFormat parses "10009.0" to a number whose toInt is 10009; an unparsable
                // code throws and lands in the catch.
                val tCode = it["code"]?.toString()?.let { code -> DecimalFormat.getInstance().parse(code) }?.toInt()
                tCode?.apply {
                    if (tCode > 0) {
                        // A code equal to 10009 calls ResultCode.tokenExpireLoginOut.
                        if (tCode == 10009) {
                            ResultCode.tokenExpireLoginOut()
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProgressUpdate(uploadId: String, progressPercent: Int) {
        // Requires the fragment view, as view!! throws otherwise.
        view!!.findViewById<ProgressBar>(R.id.mUpLoadProgress).progress = progressPercent
    }

    override fun onSuccess(uploadId: String, data: VideoSource) {

        // Puts the uploaded video at the top of the feed, then resumes the adapter.
        onInsertVideoInfoResult(data)
        mAdapter.resume()
    }

    override fun onDestroy() {

        // Playback stops before the base class tears down.
        VideoControllerPlayers.stopVideo()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback only when the page is visible to the user, and registers again for
        // upload callbacks under UPLOAD_ID on every resume.
        if (isVisibleCurrent)
            mAdapter.resume()
        VideoUpLoadUtils.registerUploadVideoListener(
            DailyClipsFragment::class.java.simpleName,
            UPLOAD_ID,
            this,
            this
        )
    }

    override fun onPause() {
        // Pauses playback before the base class handles the pause.
        mAdapter.pause()
        super.onPause()
    }

    private fun subscribeBusEvents() {
        //视频上传通知
        val subscribe = Bus.bus.ofType(UpLoadVideoEvent::class.java).subscribe {
            // Stops playback, shows the upload banner with title and preview, saves the upload
            // bean as JSON, then starts the upload and registers for its callbacks only when an
            // activity is attached.
            VideoControllerPlayers.stopVideo()
            view!!.findViewById<LinearLayout>(R.id.mUpLoadVideoInfoLayout).setVisible(true)
            LoginUtils.videoUpLoadJson = Gson().toJson(it.upLoadVideoBean)
            view!!.findViewById<AppCompatTextView>(R.id.mUpLoadVideoName)
                .text = it.upLoadVideoBean.videoTitle
            loadVideoUrl(
                view!!.findViewById<AppCompatImageView>(
                    R.id.mUpLoadVideoPic
                ), it.upLoadVideoBean.videoPath
            )
            // The upload counts as compressed when the path to upload differs from the original
            // path.
            val isCompress = it.upLoadVideoBean.run {
                videoPath != originPath
            }
            activity?.let { act ->
                VideoUpLoadUtils.upload(UPLOAD_ID, isCompress, act, it.upLoadVideoBean)
                VideoUpLoadUtils.registerUploadVideoListener(
                    this.javaClass.simpleName,
                    UPLOAD_ID,
                    this,
                    this
                )
            }

        }
        subscribe.registerInBus(this)

        val subscribe2 = Bus.bus.ofType(RefreshDailyVideoEvent::class.java)
            .subscribe {
                // Scrolls to the top, then refreshes through the normal path, including its
                // analytics event.
                rvContent?.scrollToPosition(0)
                getDataFromNet(false)
            }
        subscribe2.registerInBus(this)

        val subscribe3 = Bus.bus.ofType(VideoDetailsSynEvent::class.java).subscribe { eb ->
            try {
                // Walks the list from the end, so the last item whose uniqueId equals the event's
                // sourceId wins. After previous() returns the element at index i, nextIndex() is
                // i; in a list of 3 with the match at index 1, ret becomes 1.
                val position = mAdapter.data.listIterator(mAdapter.data.size)
                    .let {
                        var ret = -1
                        while (it.hasPrevious()) {
                            val i = it.previous()
                            if (i.uniqueId == eb.bean.sourceId) {
                                ret = it.nextIndex()
                                break
                            }
                        }
                        ret
                    }
                if (position == -1) {
                    return@subscribe
                }
                // Status values of 1 map to true; counts are copied and the whole row is rebound.
                mAdapter.data.get(position).apply {
                    isClap = eb.bean.praise_status == 1
                    clapNum = eb.bean.praise_num.toLong()
                    shareNum = eb.bean.share.toLong()
                    isFavorite = eb.bean.favorite_status == 1
                    coinValue = eb.bean.coin_num
                }.also {
                    mAdapter.notifyItemChanged(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        subscribe3.registerInBus(this)
    }

    override fun onKeyBackDown(): Boolean {
        // Whether any popup was open is read before all three are closed, so the return value
        // reports the state before this call.
        val goBack = sharePop?.isShowing == true
                || morePop?.isShowing == true
                || getMoreVotesPop?.isShowing == true
        sharePop?.close()
        morePop?.apply {
            dismiss()
        }
        getMoreVotesPop?.close()
        return goBack
    }

    internal fun addSharePointResult(
        d: VideoSource,
        platform: SharePlatform,
        pf: SharePlatform
    ) {
        // Always sends a SHARE behavior event; the click analytics are recorded only when the
        // share platform is shareError, tagged with the chosen platform.
        CommonApi.behaviorEvent("SHARE", d.sourceId.toString(), "")
        if (platform == SharePlatform.shareError) {
            analyticVideo("video_share_click", pf.platform.getRemarksTag(), d)
        }
        // A share can trigger the app score dialog if it has not been shown before.
        storeReviewGet(false)
    }

    private fun onInsertVideoInfoResult(bean: VideoSource) {
        // Shows the list, tells the host, and stops playback. It then staggers three posts: insert
        // the video at position 0 after 100 ms, scroll to top after 200 ms, and stop playback
        // again after 500 ms.
        blv?.setMode(DisplayMode.NORMAL)
        mUpLoadStateListener?.upLoadSuccess(0)
        VideoControllerPlayers.stopVideo()
        rvContent?.postDelayed({ mAdapter.add(bean, 0) }, 100)
        rvContent?.postDelayed({ rvContent?.scrollToPosition(0) }, 200)
        rvContent?.postDelayed({ VideoControllerPlayers.stopVideo() }, 500)
        storeReviewGet(false)
    }

    internal fun refreshShareNum(d: VideoSource, position: Int) {
        // Worked example: shareNum null gives 1, and maxOf keeps it at least 1; shareNum 4 gives
        // 5. The row is then partially rebound.
        d.shareNum = (d.shareNum ?: 0) + 1
        d.shareNum = maxOf(1, d.shareNum ?: 0)
        CommonApi.behaviorEvent("SHARE", d.sourceId.toString(), "")
        mAdapter.notifyItemChanged(
            position,
            "loadUserDataOnly"
        )
    }

    companion object {
        /**
         * Key under which this fragment starts uploads and registers for their callbacks.
         */
        const val UPLOAD_ID = "DailyClipsFragment.upload"
    }

    private fun setAppScoreState() {
        // Shows the score dialog at most once, because the flag is set before the server call and
        // the dialog.
        if (LoginUtils.displayedAppScore.not()) {
            LoginUtils.displayedAppScore = true
            CommonApi.storeReviewPopUP()
            BrowseDialogShowUtils.showAppScoreDialog(requireActivity(), this)
        }
    }

    private fun storeReviewGet(withdrawalCheck: Boolean) {
        // With true, the server is asked only while the dialog has not been shown; the flag takes
        // hasReviewed, so when it is true setAppScoreState does nothing even if
        // achieveWithdrawCondition holds. With false, the dialog is shown directly unless it
        // already was.
        if (withdrawalCheck) {//看是否获取打开
            if (!LoginUtils.displayedAppScore) {
                CommonApi.storeReviewGetStatus(withdrawalCheck) { bean ->
                    bean?.apply {
                        LoginUtils.displayedAppScore = hasReviewed
                        if (achieveWithdrawCondition) {
                            setAppScoreState()
                        }
                    }
                }
            }
        } else {
            if (!LoginUtils.displayedAppScore) {
                setAppScoreState()
            }
        }
    }

    override fun appScoreConfirm(goAppStore: Boolean) {
        // Opening the store goes through RequestHeaderInfoUtils.goPlay; declining shows a
        // thank-you toast.
        if (goAppStore) {
            RequestHeaderInfoUtils.goPlay(requireActivity())
        } else {
            ToastUtils.showAccountToast(
                requireActivity(),
                getString(R.string.Thanks_for_the_comment)
            )
        }
    }


}
