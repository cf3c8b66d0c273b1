/*
 * A fragment that lists the user's uploaded clips with inline video players, pull-to-refresh,
 * paging and a per-row share and "more" menu. initData, onRefreshing and onLoadMoreRequested all
 * go through getDataFromNet, which asks the presenter for a page of 15. The presenter answers
 * through onVideoUploadListResult or onVideoUploadListErrorResult; these fill the adapter, advance
 * mPageNum and switch the multi-state view between loading, content, empty and error. Opening a
 * row full screen stores its index in EventConstant.UP_FEATURE_INDEX, so onResume can restart that
 * row's player on return. A bus subscription copies share counts back from the details screen, and
 * the pause, resume, detach and destroy callbacks control the players through Jzvd's static calls.
 */
package com.ixrazo.browsecenter.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.UploadCacheUtils
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueRuleFragment
import com.ixrazo.baselibrary.widgets.dialog.base.MyClipVideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.data.protocol.MyClipsBean
import com.ixrazo.browsecenter.data.protocol.VideoRemoveReqBean
import com.ixrazo.browsecenter.injection.component.DaggerMyUpLoadFeaturedComponent
import com.ixrazo.browsecenter.injection.module.MyUpLoadFeaturedModule
import com.ixrazo.browsecenter.presenter.MyUpLoadFeaturedPresenter
import com.ixrazo.browsecenter.presenter.view.MyUpLoadFeaturedView
import com.ixrazo.browsecenter.ui.adapter.MyClipsFeaturedAdapter
import com.ixrazo.browsecenter.utils.BrowseDialogShowUtils
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.common.EventConstant
import com.ixrazo.provider.event.VideoDetailsSynEvent
import com.ixrazo.provider.utils.CommonMyClipMoreUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import kotlinx.android.synthetic.main.browse_my_upload_featured_fragment_layout.*

/**
 * @desc 我的上传-精选Fragment
 */
class MyUpLoadFeaturedFragment : BaseMvpFragment<MyUpLoadFeaturedPresenter>(), MyUpLoadFeaturedView,
    BaseQuickAdapter.OnItemChildClickListener, CommonMyClipMoreUtils.CommonMyClipMoreUtilsListener,
    MyClipVideoDeleteDialogView.OnVideoDeleteListener, EasyRefreshLayout.EasyEvent,
    BaseQuickAdapter.RequestLoadMoreListener, MyClipsFeaturedAdapter.MyClipsFeaturedAdapterListener,
    View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {
    override fun getLayoutId(): Int = R.layout.browse_my_upload_featured_fragment_layout

    // Page index sent to the presenter. It is reset to 0 on each refresh and goes up only after a
    // non-empty page is added, so after an empty or failed page the next load-more asks for the
    // same index again.
    private var mPageNum = 0

    // Lazy, so it is first built when initView runs and needs the fragment attached to an activity
    // by then.
    private val mLayoutManager by lazy { LinearLayoutManager(requireActivity()) }
    // The adapter gets this fragment as its MyClipsFeaturedAdapterListener.
    private val mAdapter by lazy { MyClipsFeaturedAdapter(this) }

    // One dialog instance is kept and shown again each time; showVideoStatusesRule removes it
    // first if it is still added.
    private val mGoldCoinValueRuleFragment by lazy { GoldCoinValueRuleFragment() }
    // setListener registers this fragment as its listener; setPopWindowData hands it each popup to
    // fill.
    private val mCommonMyClipMoreUtils by lazy { CommonMyClipMoreUtils() }

    override fun initData() {
        // The first load is a refresh, so the state view shows the loader until the first result
        // or error arrives.
        mPageNum = 0
        //请求网络数据
        getDataFromNet(true)
        // Added once; refreshes only clear the adapter's data, so this blank footer stays under
        // the rows.
        addFootView()
    }

    //-----------------------------------上拉刷新 下拉加载---------------------------------
    override fun onRefreshing() {
        // A pull-down always starts again from page 0 and replaces the list once the result
        // arrives.
        getDataFromNet(true)
    }

    // initView sets the refresh layout's load model to NONE, so paging comes only from the adapter
    // through onLoadMoreRequested.
    override fun onLoadMore() {
    }

    override fun onLoadMoreRequested() {
        // Requests page mPageNum without resetting it. For example, after two full pages mPageNum
        // is 2, so page 2 is requested.
        getDataFromNet(false)
    }

    //---------------------------------请求上传列表---------------------------
    private fun getDataFromNet(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading animation replaces an error or empty view; a pull-to-refresh over loaded
            // content does not swap the list for a loader.
            if (mMyClipsFeaturedStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mMyClipsFeaturedStateView.startLoading()
            }
            mPageNum = 0
        }
        // The page size of 15 must stay equal to the threshold in onVideoUploadListResult, or
        // paging would end early or never end.
        mPresenter.videoUploadList(mPageNum, 15, true, isRefresh)
    }

    private fun addFootView() {
        // The RecyclerView is passed for layout params, but attachToRoot is false because the
        // adapter attaches the footer itself.
        val footView = layoutInflater.inflate(
            R.layout.browse_upload_blank_foot_item,
            mMyClipsFeaturedRecyclerView,
            false
        )
        mAdapter.addFooterView(footView)
    }

    // Logs the "video_full" event, then takes the same route to the details screen as the title
    // tap.
    override fun startWindowFullscreen(
        dailyClipsBeanEntity: DailyClipsBeanEntity,
        position: Int,
        type: String
    ) {
        //半屏时变为全屏
        SensorUtils.addElementClickUpLoadEvent(
            "video_full",
            pageName = "my_upload",
            bean = dailyClipsBeanEntity
        )
        goVideoDetails(dailyClipsBeanEntity, position, type)
    }

    // Same as startWindowFullscreen, but for a tap on the title, logged as "video_title".
    override fun startWindowFullscreenDes(
        dailyClipsBeanEntity: DailyClipsBeanEntity,
        position: Int,
        type: String
    ) {
        SensorUtils.addElementClickUpLoadEvent(
            "video_title",
            pageName = "my_upload",
            bean = dailyClipsBeanEntity
        )
        goVideoDetails(dailyClipsBeanEntity, position, type)
    }

    //-----------------------------------Item点击事件---------------------------------
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data list, and each item is treated as a
        // DailyClipsBeanEntity.
        val item = adapter.data[position] as DailyClipsBeanEntity
        when (view.id) {
            R.id.myClipsFeaturedShareLayout -> {
                // The share event is logged before the DoubleClickUtils throttle, so a throttled
                // tap is still recorded but does not share.
                SensorUtils.addElementClickUpLoadEvent(
                    "video_share_icon",
                    pageName = "my_upload",
                    bean = item
                )
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickShare(item, position)
                }
            }
            R.id.myClipsFeaturedMoreLayout -> {
                //更多
                SensorUtils.addElementClickUpLoadEvent(
                    "video_more_icon",
                    pageName = "my_upload",
                    bean = item
                )
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickMore(item, position)
                }
            }
            // Unlike the share and more branches, the throttle is checked before logging, so a
            // throttled group tap logs nothing.
            R.id.mClipsFeaturedGroupLayout -> if (DoubleClickUtils.isCanDoubleClick()) {
                // A missing group name or user open id is sent as an empty string.
                SensorUtils.addElementClickEvent(
                    "interest_click",
                    "my_upload",
                    item.group?.groupName ?: "",
                    item.userOpenId ?: "", "VIDEO", item.id
                )
                //跳转到Challenge详情页
                startAct(this, "com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", "data" to item.group?.videoGroupInfoId)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both retry buttons do a full refresh; the state view is not CONTENT, so the loader
            // replaces the error view.
            R.id.mCommonUnknownErrorDetectedWitheBtn -> getDataFromNet(true)
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> getDataFromNet(true)
        }
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mCommonMyClipMoreUtils.setCommonMyClipMoreUtilsListener(this)
        mMyClipsFeaturedRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mMyClipsFeaturedRecyclerView)
        mMyClipsFeaturedRecyclerView.addOnChildAttachStateChangeListener(this)
        // The retry buttons live inside the state view's error layouts; if a layout or button is
        // absent, the safe calls skip wiring it.
        mMyClipsFeaturedStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        mMyClipsFeaturedStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
    }

    override fun initView() {
        //初始化RecyclerView
        mMyClipsFeaturedRecyclerView.layoutManager = mLayoutManager
        // The adapter must be attached before setListener hands this RecyclerView to
        // setOnLoadMoreListener.
        mMyClipsFeaturedRecyclerView.adapter = mAdapter
        //初始化刷新
        mMyClipsFeaturedRefresh.setRefreshHeadView(RefreshHeaderView(requireActivity()))
        mMyClipsFeaturedRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    // Example: a refresh returns 15 items, so the list is cleared, 15 rows are added, mPageNum
    // goes from 0 to 1 and loadMoreComplete allows more paging. The next page returns 7 items,
    // giving 22 rows, mPageNum 2, and loadMoreEnd stops further requests.
    override fun onVideoUploadListResult(bean: MyClipsBean, isRefresh: Boolean) {
        if (bean.content.isNullOrEmpty()) {
            // An empty page ends load-more only if one is in progress; a refresh with no content
            // completes the refresh and clears the old rows.
            if (isRefresh) {
                mMyClipsFeaturedRefresh.refreshComplete()
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            if (mAdapter.isLoading) {
                mAdapter.loadMoreEnd()
            }
            // The empty view appears only when no rows remain, so an empty later page leaves the
            // loaded rows on screen.
            if (mAdapter.data.isNullOrEmpty()) {
                mMyClipsFeaturedStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
            return
        }
        //查看视图
        if (mMyClipsFeaturedStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            // Switching before rows are added also covers a refresh started from an error or empty
            // view.
            mMyClipsFeaturedStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }
        //刷新完成
        if (isRefresh) {
            mMyClipsFeaturedRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.addData(bean.content)
        mPageNum++
        //判断是否有下一页
        if (bean.content.size >= 15) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onVideoUploadListErrorResult(isNetWorkErr: Boolean) {
        // Always completes the pull-down animation, even when the failed request came from
        // load-more.
        mMyClipsFeaturedRefresh.refreshComplete()
        if (mAdapter.isLoading) {
            // loadMoreFail leaves mPageNum unchanged, so a retry asks for the same page.
            mAdapter.loadMoreFail()
        }
        // When rows are already shown, the error leaves them in place and the state view is not
        // switched.
        if (!mAdapter.data.isNullOrEmpty()) return
        mMyClipsFeaturedStateView.viewState = if (isNetWorkErr) {
            CcMultiStateView.ViewState.NETWORK_ERROR
        } else {
            CcMultiStateView.ViewState.ERROR
        }
    }
    //-----------------------------------开始下载---------------------------------
    override fun onFileDownloadResult(bean: CcReViewDownLoadBean, picUrl: String, id: String) {
        // Branches on whether the result's value is null or empty; the picture URL and id are
        // passed on in both cases.
        if (bean.value.isNullOrEmpty()) {
            resendJudgment(id, picUrl)
        } else {
            startDownloading(bean.value, picUrl)
        }
    }

    fun requestWatermark(sourceId: String, pic: String) {
        // Makes the same presenter request that popSelectedDownLoadState and the share callback
        // make for platform 9.
        mPresenter.appOssWatermark(sourceId, pic)
    }

    fun onDownloadProgress(progress: Int, total: Int, state: Int) {
    }

    override fun onSubmitLikeResult(msg: String?) {
    }

    override fun onSubmitNoLikeResult(msg: String?) {
    }

    override fun onAppOssVideoRemoveResult() {
    }

    override fun onAppOssVideoLogResult() {
    }

    //-----------------------------------显示视频状态规则---------------------------------
    override fun showVideoStatusesRule() {
        // show() adds the dialog again under the same tag, so an instance that is still added is
        // removed first.
        if (mGoldCoinValueRuleFragment.isAdded) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(mGoldCoinValueRuleFragment)
                ?.commit()
        }
        activity?.supportFragmentManager?.let {
            mGoldCoinValueRuleFragment.show(it, "mGoldCoinValueRuleFragment")
        }
    }

    //加入监听Activity跳转回调
    override fun initObserve() {
        super.initObserve()
        // Keeps rows in step with changes made on the details screen, matched by clip id.
        val subscription =
            Bus.observe<VideoDetailsSynEvent>().subscribe { s: VideoDetailsSynEvent ->
                try {
                    // Events without a sourceId cannot be matched to a row and are dropped.
                    if (s.bean.sourceId.isNullOrEmpty()) return@subscribe
                    val index =
                        mAdapter.data.indexOfLast { it.id == s.bean.sourceId }
                    if (index == -1) return@subscribe
                    val dailyClipsBeanEntity = mAdapter.data[index] as DailyClipsBeanEntity
                    // The count and favourite state are stored on the item before the view lookup,
                    // so they survive even when the row has no bound view; any exception is swallowed.
                    dailyClipsBeanEntity.shareNum = s.bean.shareNum
                    dailyClipsBeanEntity.isFavorite = s.bean.isFavorite
                    // The row may be scrolled off, with no bound view; the safe cast then returns
                    // early, and the item still keeps the new values for its next bind.
                    val tvShare = mAdapter.getViewByPosition(
                        mMyClipsFeaturedRecyclerView,
                        index,
                        R.id.myClipsFeaturedShareNum
                    ) as? AppCompatTextView ?: return@subscribe
                    // A count of zero hides the label; any other value is drawn through
                    // StringUtils.num2k.
                    if (dailyClipsBeanEntity.shareNum == 0) {
                        tvShare.setVisible(false)
                    } else {
                        tvShare.setVisible(true)
                        tvShare.text =
                            StringUtils.num2k(
                                dailyClipsBeanEntity.shareNum
                            )
                    }
                } catch (e: Exception) {
                }
            }
        // Files the subscription under this fragment with registerInBus.
        subscription.registerInBus(this)
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    // Runs when a row scrolls out of the list. Players are released only when that row's player
    // holds the URL now playing, so rows scrolling past an idle player cost nothing.
    override fun onChildViewDetachedFromWindow(view: View) {
        //列表里面的播放器释放后，之前正在播放的播放器实例已经是null也要关闭传入这个ID的播放器，免得无法释放
        val currentJzvd: CCPlayer? = view.findViewById(R.id.myClipsFeaturedScreenVideoView)
        val currentJzvdUrl = JZMediaManager.getCurrentUrl()
        if (currentJzvd != null && currentJzvd.jzDataSource != null && currentJzvdUrl != null) {
            if (currentJzvd.jzDataSource.containsTheUrl(currentJzvdUrl)) {
                val jzvdCurrent = JzvdMgr.getCurrentJzvd()
                // 全屏播放中的不释放
                if (jzvdCurrent != null && jzvdCurrent.currentScreen != 2) {
                    Jzvd.releaseAllVideos()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with goOnPlayOnResume below, so a clip paused here resumes when the fragment
        // returns.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        //当前存储的有数值，则进行播放状态,没有则看退出全屏时的情况才去
        if (EventConstant.UP_FEATURE_INDEX != -1) {
            val mClipsVisoView =
                mAdapter.getViewByPosition(
                    mMyClipsFeaturedRecyclerView,
                    EventConstant.UP_FEATURE_INDEX,
                    R.id.myClipsFeaturedScreenVideoView
                ) as CCPlayer
            // Simulating a tap on the row's start button restarts that row's player.
            mClipsVisoView.startButton.performClick()
            // Reset to -1 so later resumes fall through to goOnPlayOnResume.
            EventConstant.UP_FEATURE_INDEX = -1
        } else {
            Jzvd.goOnPlayOnResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player when the fragment is destroyed, so none keeps playing after its
        // view is gone.
        Jzvd.releaseAllVideos()
    }

    override fun onUserInVisible() {
        super.onUserInVisible()
        // Also releases every player when the page stops being visible to the user, such as on a
        // tab switch.
        Jzvd.releaseAllVideos()
    }

    override fun injectComponent() {
        // Injects mPresenter. The following line sets the presenter's view to this fragment, so
        // this must run before any presenter request.
        DaggerMyUpLoadFeaturedComponent.builder()
            .activityComponent(activityComponent)
            .myUpLoadFeaturedModule(MyUpLoadFeaturedModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    //-----------------------------------删除视频---------------------------------
    override fun popSelectedDeleteState(position: Int, id: String) {
        // The confirm dialog carries the row position and clip id; this fragment, as its
        // OnVideoDeleteListener, gets them back in videoDelete.
        BrowseDialogShowUtils.showMyClipVideoDeleteDialogView(
            requireActivity(),
            position,
            id,
            this
        )
    }

    //-----------------------------------删除视频---------------------------------
    override fun videoDelete(index: Int, id: String) {
        // The remove request is sent and the row is removed at once, without waiting for
        // onAppOssVideoRemoveResult. Any exception here is dropped.
        try {
            val reqBean = VideoRemoveReqBean(
                id = id
            )
            mPresenter.videoRemove(reqBean)
            if (mAdapter.data.size >= index) {
                //释放JZVD
                Jzvd.releaseAllVideos()
                mAdapter.data.removeAt(index)
                mAdapter.notifyDataSetChanged()
            }
            //移除缓存
            UploadCacheUtils.deleteFormCache { it.sourceId == id }
        } catch (_: Exception) {

        }
    }

    override fun popSelectedDownLoadState(id: String, downloadVideoUrl: String, picUrl: String) {
        // 判断是否拥有APP文件存储权限
        requireActivity().applicationStorageAuthority {
            mPresenter.appOssWatermark(id, picUrl)
        }
    }

    //---------------------------------点击分享---------------------------------------------
    private fun clickShare(item: DailyClipsBeanEntity, position: Int) {
        // The intercept returns true for every platform, so the share window does not share by
        // itself. It first reports a "SHARE" behaviour event, and only in that event's callback
        // does a new share manager run the share.
        ShareFactory.getShareManager(requireActivity()).setTitle(GlobalShareConfig.Def.title)
            .setContent(GlobalShareConfig.Def.getVideoUgcPatternStr(item.id ?: ""))
            .setIntercept(object : Intercept {
                override fun doShare(platform: Int): Boolean {
                    Share.getInstance().behaviorEvent(
                        "SHARE",
                        item.id ?: "",
                        "",
                        object : OnDevShareInfoCallBack {
                            override fun onCallBack(share: Boolean) {
                                ShareFactory.getShareManager(requireActivity())
                                    .setCallBack(object : CallBack {
                                        override fun onShareEnd(platform: Int, resultCode: Int) {
                                            // A failed share changes nothing. Platform 9 takes the
                                            // same permission and watermark path as the download
                                            // choice, and any other platform updates the count.
                                            if (resultCode == IShare.ERROR) {
                                                return
                                            }
                                            if (platform == 9) {
                                                activity!!.applicationStorageAuthority {
                                                    mPresenter.appOssWatermark(
                                                        item.id ?: "",
                                                        item.imgPreviewRemoteStorageUrl ?: ""
                                                    )
                                                }
                                            } else {
                                                refreshShareNum(item, position)
                                            }
                                        }
                                    }).doShare(requireActivity())
                            }
                        })
                    return true
                }
            }).setUrl(GlobalShareConfig.Def.getUgcLink(item.id ?: ""))
            .showShareWindow(2, true)
    }

    //---------------------------------刷新分享数---------------------------------------------
    fun refreshShareNum(item: DailyClipsBeanEntity, position: Int) {
        item.shareNum += 1
        val tvShare = mAdapter.getViewByPosition(
            mMyClipsFeaturedRecyclerView,
            position,
            R.id.myClipsFeaturedShareNum
        ) as AppCompatTextView
        if (item.shareNum == 0) {
            tvShare.setVisible(false)
        } else {
            tvShare.setVisible(true)
            tvShare.text = StringUtils.num2k(item.shareNum)
        }
    }

    //---------------------------------点击更多按钮---------------------------------------------
    private fun clickMore(item: DailyClipsBeanEntity, position: Int) {
        // Must run first: it sets mMyClipsActionLayout, middleLineSpot and middleLine, which
        // setPopWindowData reads.
        getPopLinePoint(position)
        showMoreWindow(position, item)
    }

    //----------------------------------更多按钮事件 开启----------------------------------------
    private fun showMoreWindow(position: Int, item: DailyClipsBeanEntity) {
        setPopWindowData(position, item)
    }

    private fun setPopWindowData(position: Int, item: DailyClipsBeanEntity) {
        // Example: the RecyclerView is 1600 px high, so middleLine is 800. A row's action bar 300
        // px below the container top gives isBottom true and the bottom layout. The same bar at
        // 1200 px gives false and the top layout.
        val isBottom = middleLine > middleLineSpot
        val popView: View = getPopWindowView(isBottom)
        val window: CustomPopWindow = getPopWindow(isBottom, popView)
        mCommonMyClipMoreUtils.handleBottomLogic(
            popView,
            window,
            position,
            item,
            "my_clips"
        )
    }

    // The popup is built and shown here, anchored to the clicked row's action layout.
    private fun getPopWindow(isBottom: Boolean, popView: View): CustomPopWindow {
        val window = CustomPopWindow.PopupWindowBuilder(requireActivity()!!)
            .setView(popView)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(true)
            .setBgDarkAlpha(0.3f)
            .create()
        // Example with an anchor 90 px high and a window 300 px high: shown below, the y offset is
        // -30; shown above, it is -(60 + 300) = -360.
        if (isBottom) //在窗体底部显示
            window.showAsDropDown(
                mMyClipsActionLayout,
                0,
                -(mMyClipsActionLayout.height * 1 / 3)
            ) else window.showAsDropDown(
            mMyClipsActionLayout,
            0,
            -(mMyClipsActionLayout.height * 2 / 3 + window.height)
        )
        return window
    }

    private fun getPopWindowView(isBottom: Boolean): View {
        // Inflated with no parent because the popup window becomes this view's root.
        val popView: View = if (isBottom) { //在窗体底部显示
            LayoutInflater.from(requireActivity()!!)
                .inflate(R.layout.common_my_clip_window_bottom_layout, null)
        } else {
            LayoutInflater.from(requireActivity()!!)
                .inflate(R.layout.common_my_clip_window_top_layout, null)
        }
        return popView
    }

    // Set only by getPopLinePoint; reading it before the first "more" tap throws
    // UninitializedPropertyAccessException.
    private lateinit var mMyClipsActionLayout: LinearLayout

    //---------------------------------获取点击LabelLayout布局在RecyclerView中的位置---------------------------------------------
    private var middleLineSpot = 0
    // Example: the action bar's top is at screen y 900 and the container's at 200, so
    // middleLineSpot is 700. It is compared with half the RecyclerView height.
    private fun getPopLinePoint(position: Int) {
        // The row must be bound at position, because the view is cast to LinearLayout.
        mMyClipsActionLayout = mAdapter.getViewByPosition(
            mMyClipsFeaturedRecyclerView, position, R.id.myClipsFeaturedActionLayout
        ) as LinearLayout
        val location = intArrayOf(0, 0)
        mMyClipsActionLayout.getLocationOnScreen(location) //获取在整个屏幕内的绝对坐标
        val screenLoc = intArrayOf(0, 0)
        mMyClipsFeaturedViewLayout.getLocationOnScreen(screenLoc) //获取在整个屏幕内的绝对坐标
        //中线在当前布局中的位置 = 点击LabelLayout在其父布局的位置 - 当前布局距离屏幕的位置
        middleLineSpot = location[1] - screenLoc[1]
        //RecyclerView的中线
        middleLine = mMyClipsFeaturedRecyclerView.height / 2
    }

    private fun goVideoDetails(
        dailyClipsBeanEntity: DailyClipsBeanEntity,
        position: Int,
        type: String
    ) {
        //只是在点击全屏时候进行这个赋值
        EventConstant.UP_FEATURE_INDEX = position
        val clipsVisoView =
            mAdapter.getViewByPosition(
                mMyClipsFeaturedRecyclerView, position, R.id.myClipsFeaturedScreenVideoView
            ) as CCPlayer
        // The row's player view becomes the shared element, under the transition name
        // "videoPlayerView".
        val options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                clipsVisoView,
                "videoPlayerView"
            )
        // DETAILS_TYPE is fixed to "up_load_featured", while the content type passes through the
        // caller's type.
        startActivity(
            intentFor(this, "com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity")
                .putExtra(ElvaRixConstant.DETAILS_BEAN, dailyClipsBeanEntity)
                .putExtra(ElvaRixConstant.DETAILS_POSITION, position)
                .putExtra(
                    ElvaRixConstant.DETAILS_TYPE,
                    "up_load_featured"
                )
                .putExtra(ElvaRixConstant.DETAILS_CONTENT_TYPE, type
                ),
            options.toBundle()
        )
    }

    // Half the RecyclerView height, set in getPopLinePoint and compared with middleLineSpot to
    // choose the popup side.
    private var middleLine: Int = 0
}
