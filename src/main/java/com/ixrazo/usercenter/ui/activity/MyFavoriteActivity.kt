/*
 * Shows a paged list of favorited video entries with pull-to-refresh, load-more, clap, share,
 * pop-up "more" and report menus, and inline video playback. Loading starts in getDataFromNet,
 * goes through the presenter's recordFavoriteList, and comes back in onMyFavoriteListResult or
 * onMyFavoriteListErrorResult, which fill the adapter and switch the state view. Row actions
 * change each row's DailyClipsBeanEntity in place and repaint that row's views, while
 * VideoDetailsSynEvent messages from the bus copy changes made elsewhere back into matching rows.
 * Some calls must happen in order: getPopLinePoint must run before any pop-up is built, because it
 * sets the anchor layout and the two line values used for placement. goVideoDetails stores the row
 * position in EventConstant.FAVORITES_INDEX, and onResume reads that value once to restart the
 * row's player.
 */
package com.ixrazo.usercenter.ui.activity

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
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
import com.ixrazo.baselibrary.data.protocol.CompatibleContentBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getShareUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.dialog.VideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.baselibrary.widgets.thumbs.CoinValueGoodView
import com.ixrazo.baselibrary.widgets.thumbs.GoodView
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.common.EventConstant
import com.ixrazo.provider.event.VideoDetailsSynEvent
import com.ixrazo.provider.utils.NewUgcCommonMoreUtils
import com.ixrazo.provider.utils.NewUgcCommonReportUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerMyFavoriteComponent
import com.ixrazo.usercenter.injection.module.MyFavoriteModule
import com.ixrazo.usercenter.presenter.MyFavoritePresenter
import com.ixrazo.usercenter.presenter.view.MyFavoriteView
import com.ixrazo.usercenter.ui.adapter.MyFavoriteAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.user_activity_my_favorite_layout.*

@PageName("my_favorite")
class MyFavoriteActivity : BaseMvpActivity<MyFavoritePresenter>(), MyFavoriteView, BaseQuickAdapter.RequestLoadMoreListener,
    EasyRefreshLayout.EasyEvent, BaseQuickAdapter.OnItemChildClickListener, VideoDeleteDialogView.OnVideoDeleteListener,
    MyFavoriteAdapter.OnPlayerCoinsValueListener, RecyclerView.OnChildAttachStateChangeListener, View.OnClickListener,
    NewUgcCommonMoreUtils.NewUgcCommonMoreMoreUtilsListener, NewUgcCommonReportUtils.NewUgcCommonReportListener {

    // Page index sent to recordFavoriteList. It is reset to 0 on refresh and raised by one only
    // after a non-empty page, so after a first page of 15 items the next load-more asks for page
    // 1.
    private var mDevPageNum = 0
    // Half the RecyclerView height in pixels, set in getPopLinePoint and compared with
    // middleLineSpot to pick the pop-up side.
    private var middleLine = 0
    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: MyFavoriteAdapter by lazy { MyFavoriteAdapter(this) }
    private lateinit var mGoodView: GoodView
    private lateinit var mCoinValueGoodView: CoinValueGoodView
    // Vertical distance in pixels from the top of mMyFavoriteViewLayout to the tapped row's action
    // layout, set in getPopLinePoint.
    private var middleLineSpot = 0
    // Pop-up anchor, assigned only in getPopLinePoint; getPopWindow reads it, so opening a menu
    // before getPopLinePoint has run throws on this lateinit.
    private lateinit var mMyFavoriteActionLayout: LinearLayout
    // Builds the contents of the "more" menu and reports choices back through the
    // NewUgcCommonMoreMoreUtilsListener methods that this class implements.
    private val mNewUgcCommonMoreUtils: NewUgcCommonMoreUtils by lazy { NewUgcCommonMoreUtils() }
    // Builds the report menu; a selected reason comes back through selectedBadProductBySourceId.
    private val mNewUgcCommonReportUtils: NewUgcCommonReportUtils by lazy { NewUgcCommonReportUtils() }

    fun closeActivity() {
        finish()
    }

    override fun setContent(): Any? = R.layout.user_activity_my_favorite_layout

    override fun injectComponent() {
        DaggerMyFavoriteComponent.builder()
            .activityComponent(activityComponent)
            .myFavoriteModule(MyFavoriteModule())
            .build()
            .inject(this)
        // Hands the presenter this activity as its view, which is how the onMyFavoriteListResult,
        // onMyFavoriteListErrorResult and onFileDownloadResult callbacks reach this class.
        mPresenter.mView = this
    }

    override fun initData() {
        // true resets the page counter and shows the loading state for the first fetch.
        getDataFromNet(true)
    }

    override fun setListener() {
        mAdapter.setOnItemChildClickListener(this)
        mNewUgcCommonMoreUtils.setNewUgcCommonMoreMoreUtilsListener(this)
        mNewUgcCommonReportUtils.setNewUgcCommonReportListener(this)
        // Paging is driven by the adapter's load-more, which calls onLoadMoreRequested when the
        // list nears its end.
        mAdapter.setOnLoadMoreListener(this, mMyFavoriteRecyclerView)
        // Pull-to-refresh calls onRefreshing, which reloads from page 0.
        mMyFavoriteRefresh.addEasyEvent(this)
        // The detach callback is used to stop a video whose row scrolls off screen.
        mMyFavoriteRecyclerView.addOnChildAttachStateChangeListener(this)
        // The retry buttons of the network-error and generic-error views both go to onClick; with
        // the safe calls nothing is wired when either view or button is absent.
        mMyFavoriteStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        mMyFavoriteStateView.getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
    }

    override fun initView() {
        setToolbar(getString(R.string.My_Favorites), true)
        mMyFavoriteRecyclerView.layoutManager = mLayoutManager
        mMyFavoriteRecyclerView.adapter = mAdapter
        mGoodView = GoodView(this)
        mCoinValueGoodView = CoinValueGoodView(this)
        mMyFavoriteRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // The refresh layout's own load-more is turned off, so only the adapter's load-more
        // fetches further pages.
        mMyFavoriteRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun initObserve() {
        // Copies clap, share and favorite changes made on another screen into the matching row
        // here; registerInBus(this) keys the subscription to this activity.
        Bus.observe<VideoDetailsSynEvent>()
            .subscribe {
                try {
                    // A -1 result means the entry is no longer in this list, for example after it
                    // was removed, and the event is dropped.
                    val dataIndex = checkDataLastIndex(it.bean)
                    if (dataIndex == -1) return@subscribe
                    val bean = mAdapter.data[dataIndex]
                    bean.isClap = it.bean.isClap
                    bean.clapNum = it.bean.clapNum
                    bean.shareNum = it.bean.shareNum
                    bean.isFavorite = it.bean.isFavorite
                    // All fields are copied before any view is looked up. If a row is not laid
                    // out, the cast of the null view throws and the catch below skips only the
                    // view update; the bean already holds the new values.
                    val mMyFavoriteLikeNum = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, dataIndex, R.id.mMyFavoriteLikeNum) as AppCompatTextView
                    val mMyFavoriteLike = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, dataIndex, R.id.mMyFavoriteLike) as AppCompatImageView
                    // Same colours as clickLike, but the finished clap icon is set without the
                    // animation.
                    if (bean.isClap) {
                        mMyFavoriteLikeNum.setTextColor(ContextCompat.getColor(this, R.color.common_new_main_tone_fea30f))
                        mMyFavoriteLike.setBackgroundResource(R.drawable.ic_new_clap_end)
                    } else {
                        mMyFavoriteLikeNum.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
                        mMyFavoriteLike.setBackgroundResource(R.drawable.ic_new_no_clap)
                    }
                    mMyFavoriteLikeNum.text = StringUtils.num2k(bean.clapNum)
                    val mMyFavoriteShareNum = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, dataIndex, R.id.mMyFavoriteShareNum) as AppCompatTextView
                    // A share count of zero hides the label instead of showing a number.
                    if (bean.shareNum == 0) mMyFavoriteShareNum.setVisible(false)
                    else {
                        mMyFavoriteShareNum.setVisible(true)
                        mMyFavoriteShareNum.text = StringUtils.num2k(bean.shareNum)
                    }
                } catch (e: Exception) {
                    // 条目视图不在屏幕上时忽略
                }
            }
            .registerInBus(this)
    }

    // Scans from the end and returns the index of the last entry with an equal sourceId, or -1.
    // With sourceIds [a, b, a] and a bean with sourceId a, the result is 2.
    private fun checkDataLastIndex(bean: DailyClipsBeanEntity): Int {
        mAdapter.data.withIndex().findLast { value -> value.value.sourceId == bean.sourceId}?.let {
            return it.index
        }
        return -1
    }

    // Optimistic toggle: the bean's flag and count change at once and the presenter reports CLAP
    // or DEL_CLAP, without waiting for a server reply. The row's views are cast directly, so the
    // row at position must be laid out, which holds when the tap came from it.
    private fun clickLike(bean: DailyClipsBeanEntity, position: Int) {
        val mMyFavoriteLikeNum = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, position, R.id.mMyFavoriteLikeNum) as AppCompatTextView
        val mMyFavoriteLike = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, position, R.id.mMyFavoriteLike) as AppCompatImageView
        if (!bean.isClap) {
            SensorUtils.addElementClickVideoEvent("video_clap", "clap", "my_favorite", bean)
            mPresenter.behaviorEvent("CLAP", bean.sourceId.toString(), "")
            bean.isClap = true
            bean.clapNum = bean.clapNum + 1
            mMyFavoriteLikeNum.setTextColor(ContextCompat.getColor(this, R.color.common_new_main_tone_fea30f))
            mMyFavoriteLike.setBackgroundResource(R.drawable.common_my_clap_animation_group)
            // The cast depends on the drawable set on the line above being an animation list.
            val animationDrawable = mMyFavoriteLike.background as AnimationDrawable
            animationDrawable.start()
            mGoodView.show(mMyFavoriteLike)
        } else if (bean.isClap) {
            SensorUtils.addElementClickVideoEvent("video_clap", "no_clap", "my_favorite", bean)
            mPresenter.behaviorEvent("DEL_CLAP", bean.sourceId.toString(), "")
            // 取消点赞
            bean.isClap = false
            bean.clapNum = bean.clapNum - 1
            mMyFavoriteLikeNum.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            mMyFavoriteLike.setBackgroundResource(R.drawable.ic_new_no_clap)
            mGoodView.reset()
        }
        // Runs for both branches, so the label always matches the new count, for example 41
        // becoming 42 after a clap.
        mMyFavoriteLikeNum.text = StringUtils.num2k(bean.clapNum)
    }

    // The share window first calls the intercept when a platform is picked. The intercept reports
    // SHARE through Share.instance, and only in that callback is a second share manager built,
    // which runs the share and receives the result in onShareEnd.
    private fun clickShare(bean: DailyClipsBeanEntity, position: Int) {
        ShareFactory.getShareManager(this)
            .setTitle(GlobalShareConfig.Def.title)
            .setContent(getShareContentUrl(bean))
            .setIntercept(object : Intercept {
                override fun doShare(platform: Int): Boolean {
                    Share.instance.behaviorEvent("SHARE", bean.sourceId, "", object : OnDevShareInfoCallBack {
                        override fun onCallBack(share: Boolean) {
                            ShareFactory.getShareManager(this@MyFavoriteActivity)
                                    .setCallBack(object : CallBack {
                                        override fun onShareEnd(platform: Int, resultCode: Int) {
                                            // A failed share stops here, with no analytics event,
                                            // download or count change.
                                            if (resultCode == IShare.ERROR) return
                                            addSharePointResult(bean, platform)
                                            // 9 为水印下载
                                            if (platform == 9) {
                                                appOssWatermarkDown(bean.sourceId, bean.imgPreviewRemoteStorageUrl)
                                            } else {
                                                refreshShareNum(bean, position)
                                            }
                                        }
                                    }).doShare(this@MyFavoriteActivity)
                        }
                    })
                    return true
                }
            })
            .setUrl(bean.getShareUrl())
            .showShareWindow(2, !bean.sourceId.isNullOrEmpty() || bean.ptype == 4)
    }

    // Analytics event tagged with the label that getRemarksTag gives for the platform number.
    internal fun addSharePointResult(bean: DailyClipsBeanEntity, platform: Int) {
        SensorUtils.addElementClickVideoEvent("video_share_click", platform.getRemarksTag(), "my_favorite", bean)
    }

    // Passes the presenter request as a block to applicationStorageAuthority instead of calling it
    // directly; the result arrives in onFileDownloadResult or onFileDownloadResultError.
    internal fun appOssWatermarkDown(sourceId: String, picUrl: String) {
        applicationStorageAuthority(this) { mPresenter.appOssWatermark(sourceId, picUrl) }
    }

    // Order matters: the anchor and line values must be measured before the window is built.
    private fun clickMore(bean: DailyClipsBeanEntity, position: Int) {
        getPopLinePoint(position)
        showMoreWindow(position, bean)
    }

    // Refresh starts again at page 0; load-more reuses the current mDevPageNum, which the last
    // successful page already advanced.
    private fun getDataFromNet(isRefresh: Boolean) {
        // 如果是刷新
        if (isRefresh) {
            // The loading indicator replaces an error or empty view; a pull-to-refresh over content
            // keeps the content visible.
            if (mMyFavoriteStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mMyFavoriteStateView.startLoading()
            }
            mDevPageNum = 0
        }
        // isRefresh is sent with the request and comes back in the result callback, which decides
        // whether to replace or append.
        mPresenter.recordFavoriteList(mDevPageNum, PAGE_SIZE, isRefresh)
    }

    // An empty page stops the refresh spinner and, on load-more, marks the end of the list. An
    // empty refresh over existing rows keeps them, and only a list that is still empty switches to
    // the EMPTY view.
    override fun onMyFavoriteListResult(bean: CompatibleContentBean, isRefresh: Boolean) {
        if (bean.content.isNullOrEmpty()) {
            mMyFavoriteRefresh.refreshComplete()
            if (!isRefresh) mAdapter.loadMoreEnd()
            if (mAdapter.data.isNullOrEmpty()) {
                mMyFavoriteStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
            return
        }
        // 刷新成功，切换到内容
        if (mMyFavoriteStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mMyFavoriteStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }
        // listIndex is the position inside this page only: the first item of the second page gets
        // 0 even though it sits at adapter position 15.
        bean.content.apply {
            forEachIndexed { index, dailyClipsBeanEntity ->
                dailyClipsBeanEntity.listIndex = index
            }
        }
        if (isRefresh) {
            //刷新数据
            mMyFavoriteRefresh.refreshComplete()
            // Old rows are cleared before addData so that a refresh replaces the list instead of
            // appending to it.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        //添加数据,加载完成
        mAdapter.addData(bean.content)
        mDevPageNum += 1
        // A full page means more may follow: 15 items gives loadMoreComplete, while 7 gives
        // loadMoreEnd and stops further requests.
        if (bean.content.size >= PAGE_SIZE) {
            //加载完成
            mAdapter.loadMoreComplete()
        } else {
            //加载到底啦
            mAdapter.loadMoreEnd()
        }
    }

    // An empty value goes to resendJudgment; otherwise the value is used as the download source
    // together with the picture URL.
    override fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String) {
        if (bean.value.isNullOrEmpty()) resendJudgment(sourceId, pic) else startDownloading(bean.value, pic)
    }

    override fun onFileDownloadResultError() { fileDownloadResultError() }

    private fun getPopLinePoint(position: Int) {
        // The cast throws if the row is not laid out; clickMore is reached from a tap on that row.
        mMyFavoriteActionLayout = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, position, R.id.mMyFavoriteActionLayout) as LinearLayout
        val actionLocation = intArrayOf(0, 0)
        mMyFavoriteActionLayout.getLocationOnScreen(actionLocation)
        val viewLayoutLocation = intArrayOf(0, 0)
        mMyFavoriteViewLayout.getLocationOnScreen(viewLayoutLocation)
        // Example: action layout at screen y 900 and container at 200 give 700. With a 1600-pixel
        // list, middleLine is 800, so the row counts as being in the upper half.
        middleLineSpot = actionLocation[1] - viewLayoutLocation[1]
        middleLine = mMyFavoriteRecyclerView.height / 2
    }

    private fun setPopWindowData(isMore: Boolean, position: Int, bean: DailyClipsBeanEntity) {
        // true when the action row sits above the middle of the list, so the menu opens downward;
        // otherwise it opens above the anchor.
        val isBottom = middleLine > middleLineSpot
        val popWindowView = getPopWindowView(isBottom, isMore)
        val popWindow = getPopWindow(isBottom, isMore, popWindowView, bean)
        // isMore selects the "more" menu; false builds the report menu, which is reached from the
        // "more" menu's item callback and reuses the anchor measured for it.
        if (!isMore) {
            mNewUgcCommonReportUtils.handleBottomLogic(this, popWindowView, bean.sourceId, popWindow, position)
        } else if (isMore) {
            mNewUgcCommonMoreUtils.handleBottomLogic(popWindowView, popWindow, position, bean, "my_favorite")
        }
    }

    // Picks one of four layouts by menu type and by which side of the anchor the window will open
    // on.
    private fun getPopWindowView(isBottom: Boolean, isMore: Boolean): View {
        return if (isMore) {
            if (isBottom) {
                LayoutInflater.from(this).inflate(R.layout.common_pop_window_bottom_layout, null) //处理popWindow 显示内容
            } else {
                LayoutInflater.from(this).inflate(R.layout.common_pop_window_top_layout, null)
            }
        } else {
            if (isBottom) {
                LayoutInflater.from(this).inflate(R.layout.common_pop_window_report_bottom_layout, null)
            } else {
                LayoutInflater.from(this).inflate(R.layout.common_pop_window_report_top_layout, null)
            }
        }
    }

    // Focusable and outside-touchable, so a tap outside closes the window; the background is
    // dimmed to alpha 0.3.
    private fun getPopWindow(isBottom: Boolean, isMore: Boolean, view: View, bean: DailyClipsBeanEntity): CustomPopWindow {
        // 创建并显示popWindow
        val popWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(view)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(true)
            .setBgDarkAlpha(0.3f)
            .create()
        if (isBottom)
            // Below the anchor, raised by a third of its height: a 90-pixel anchor gives a y
            // offset of -30.
            popWindow.showAsDropDown(mMyFavoriteActionLayout, 0, -(mMyFavoriteActionLayout.height * 1 / 3))
        else if (!isBottom) {
            if (isMore) {
                if ( bean.ptype == 6)
                    // Above the anchor, the offset is minus two thirds of the anchor plus the
                    // window height. With an anchor of 90 and a window height of 300 this gives
                    // -360, ptype 6 scales it to -240, and the report menu uses twice the window
                    // height, giving -660.
                    popWindow.showAsDropDown(mMyFavoriteActionLayout, 0, -(mMyFavoriteActionLayout.height * 2 / 3 + popWindow.height) * 2 / 3)
                else popWindow.showAsDropDown(mMyFavoriteActionLayout, 0, -(mMyFavoriteActionLayout.height * 2 / 3 + popWindow.height))
            } else popWindow.showAsDropDown(mMyFavoriteActionLayout, 0, -(mMyFavoriteActionLayout.height*2/3 + popWindow.height *2))
        }
        return popWindow
    }

    private fun showMoreWindow(position: Int, bean: DailyClipsBeanEntity) {
        setPopWindowData(true, position, bean)
    }

    override fun onResume() {
        super.onResume()
        // Set by goVideoDetails. If the row is still laid out, its player is restarted by clicking
        // its start button, and the index is reset either way, so it is used only once.
        if (EventConstant.FAVORITES_INDEX != -1) {
            if (mAdapter.getViewByPosition(mMyFavoriteRecyclerView, EventConstant.FAVORITES_INDEX, R.id.mMyFavoriteScreenVideoView) != null) {
                val mMyFavoriteScreenVideoView = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, EventConstant.FAVORITES_INDEX, R.id.mMyFavoriteScreenVideoView) as CCPlayer
                mMyFavoriteScreenVideoView.startButton.performClick()
            }
            EventConstant.FAVORITES_INDEX = -1
        } else Jzvd.goOnPlayOnResume()
    }

    // If Jzvd handles the back press itself, the activity stays open.
    override fun onBackPressed() { if (Jzvd.backPress()) return; super.onBackPressed() }

    override fun onPause() { super.onPause(); Jzvd.goOnPlayOnPause() }

    override fun hasToolbar(): Boolean = true

    override fun onRefreshing() { getDataFromNet(true) }

    override fun onLoadMore() { }

    // Both fullscreen entry points open the details screen; they differ only in the analytics
    // event they log.
    override fun startWindowFullscreen(bean: DailyClipsBeanEntity, position: Int, type: String) {
        SensorUtils.addElementClickVideoEvent("video_full", pageTitle = "my_favorite", bean = bean)
        goVideoDetails(bean, position, type)
    }

    override fun startWindowFullscreenDes(bean: DailyClipsBeanEntity, position: Int, type: String) {
        SensorUtils.addElementClickVideoEvent("video_title", pageTitle = "my_favorite", bean = bean)
        goVideoDetails(bean, position, type)
    }

    private fun goVideoDetails(bean: DailyClipsBeanEntity, position: Int, type: String) {
        //记录当前视频的位置
        EventConstant.FAVORITES_INDEX = position
        // The row's player is the shared element of the transition, so it must be laid out or the
        // cast fails.
        val v = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, position, R.id.mMyFavoriteScreenVideoView)
        val mOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, v as CCPlayer, "videoPlayerView")
        // The detail screen is opened by class name. DETAILS_TYPE is always "my_favorite", while
        // the caller's type goes in DETAILS_CONTENT_TYPE.
        startActivity(intentFor("com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity")
            .putExtra(ElvaRixConstant.DETAILS_BEAN, bean)
            .putExtra(ElvaRixConstant.DETAILS_POSITION, position)
            .putExtra(ElvaRixConstant.DETAILS_TYPE, "my_favorite")
            .putExtra(ElvaRixConstant.DETAILS_CONTENT_TYPE, type), mOptionsCompat.toBundle())
    }

    override fun onLoadMoreRequested() { getDataFromNet(false) }

    override fun onMyFavoriteListErrorResult(isNetWorkErr: Boolean) {
        // 如果是访问错误，判断是网络错误还是其他错误
        mMyFavoriteRefresh.refreshComplete()
        // With rows on screen, an error keeps them and only marks load-more as failed; this also
        // applies when a refresh fails over existing content.
        if (!mAdapter.data.isNullOrEmpty()) {
            mAdapter.loadMoreFail()
            return
        }
        // With no rows, the state view shows the network or generic error, whose retry buttons
        // were wired in setListener.
        mMyFavoriteStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun videoDelete(index: Int, pid: Int) { removeVideo(index) }

    // Stops every player before removing the row, so a removed video does not keep playing; the
    // whole list is then rebound.
    private fun removeVideo(index: Int) {
        Jzvd.releaseAllVideos()
        mAdapter.data.removeAt(index)
        mAdapter.notifyDataSetChanged()
    }

    // Share, more and avatar taps log their analytics event on every tap, but the action runs only
    // when DoubleClickUtils allows it; clap and group taps log only when it does.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.let {
            val bean = it.data[position] as DailyClipsBeanEntity
            // 如果是点赞
            when (view.id) {
                R.id.mMyFavoriteLikeLayout -> {
                    if (DoubleClickUtils.isCanDoubleClick()) clickLike(bean, position)
                }
                R.id.mMyFavoriteShareLayout -> {
                    SensorUtils.addElementClickVideoEvent("video_share_icon", pageTitle = "my_favorite", bean = bean)
                    if (DoubleClickUtils.isCanDoubleClick()) clickShare(bean, position)
                }
                R.id.mMyFavoriteMoreLayout -> {
                    SensorUtils.addElementClickVideoEvent("video_more_icon", pageTitle = "my_favorite", bean = bean)
                    if (DoubleClickUtils.isCanDoubleClick()) clickMore(bean, position)
                }
                R.id.mMyFavoriteUserPic -> {
                    SensorUtils.addElementClickVideoEvent("video_user_head", pageTitle = "my_favorite", bean = bean)
                    if (DoubleClickUtils.isCanDoubleClick()) goUserPersonalCenter(bean)
                }
                R.id.mMyFavoriteGroupLayout -> {
                    if (DoubleClickUtils.isCanDoubleClick()) {
                        // 兴趣点击埋点触发
                        SensorUtils.addElementClickEvent("interest_click","my_favorite", bean.group?.groupName ?: "",bean.userOpenId ?: "","VIDEO",bean.sourceId)
                        // 跳转到兴趣页
                        startAct("com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", "data" to bean.group?.videoGroupInfoId)
                    }
                }
            }
        }
    }

    private fun goUserPersonalCenter(bean: DailyClipsBeanEntity) {
        startAct("com.ixrazo.usercenter.ui.activity.PersonalCenterActivity", "target_userid" to bean.authorId.toInt())
    }

    override fun onChildViewAttachedToWindow(view: View) { }

    // Releases playback only when the detached row's player holds the URL now playing and the
    // current player is not in screen mode 2, so scrolling a playing inline video off screen stops
    // it.
    override fun onChildViewDetachedFromWindow(view: View) {
        val jzvd: Jzvd? = view.findViewById<CCPlayer>(R.id.mMyFavoriteScreenVideoView)
        if (jzvd != null && JZMediaManager.getCurrentUrl() != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
            val currentJzvd: Jzvd? = JzvdMgr.getCurrentJzvd()
            // 非全屏播放时释放
            if (currentJzvd != null && currentJzvd.currentScreen != 2) Jzvd.releaseAllVideos()
        }
    }

    // Releases players on destroy so that no video keeps playing after the list is gone.
    override fun onDestroy() { super.onDestroy(); Jzvd.releaseAllVideos() }

    fun handleEmptyCallback(first: Int, second: Int, third: Int) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both retry buttons reload from page 0, with the loading view replacing the error
            // view.
            R.id.mCommonUnknownErrorDetectedWitheBtn,
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> getDataFromNet(true)
        }
    }

    // Calls the presenter directly, without the applicationStorageAuthority wrapper used by
    // appOssWatermarkDown.
    fun appOssWatermark2(sourceId: String, pic: String) { mPresenter.appOssWatermark(sourceId, pic) }

    // Runs after a successful share to any platform other than 9. The count rises locally, for
    // example from 0 to 1, which makes the label visible.
    internal fun refreshShareNum(bean: DailyClipsBeanEntity, position: Int) {
        bean.shareNum = bean.shareNum + 1
        val mMyFavoriteShareNum = mAdapter.getViewByPosition(mMyFavoriteRecyclerView, position, R.id.mMyFavoriteShareNum) as AppCompatTextView
        if (bean.shareNum == 0) mMyFavoriteShareNum.setVisible(false)
        else {
            mMyFavoriteShareNum.setVisible(true)
            mMyFavoriteShareNum.text = StringUtils.num2k(bean.shareNum)
        }
    }

    // The "more" menu's download option uses the same wrapped watermark request as a share to
    // platform 9.
    override fun popNewUgcCommonDownLoadState(sourceId: String, picUrl: String) = appOssWatermarkDown(sourceId, picUrl)

    // Reports FAVORITE or DEL_FAVORITE and shows the matching toast; the row stays in this list
    // and the bean's isFavorite is left unchanged here.
    override fun popNewUgcCommonFavoriteState(favoriteStatus: Boolean, sourceId: String) {
        if (favoriteStatus) {
            mPresenter.behaviorEvent("FAVORITE", sourceId, "")
            ToastUtils.showMoreToast(this, R.mipmap.ic_unfavorite_pop_window_logo, getString(R.string.Favorite))
        } else if (!favoriteStatus) {
            mPresenter.behaviorEvent("DEL_FAVORITE", sourceId, "")
            ToastUtils.showMoreToast(this, R.mipmap.ic_favorite_pop_window_show_logo, getString(R.string.UnFavorite))
        }
    }

    // Choosing report in the "more" menu opens the report menu for the same row and anchor.
    override fun popNewUgcCommonSelectedItem(position: Int, bean: DailyClipsBeanEntity) = setPopWindowData(false, position, bean)

    // The row is removed locally right after the report is sent, without waiting for a reply.
    override fun selectedBadProductBySourceId(sourceId: String, memo: String, index: Int) {
        // 举报
        mPresenter.videoAccusationSend(sourceId, memo)
        // 移除数据并更新页面显示
        removeVideo(index)
    }

    companion object {
        /**
         * Rows requested per page; a page with fewer items marks the end of the list.
         */
        private const val PAGE_SIZE = 15
    }

}
