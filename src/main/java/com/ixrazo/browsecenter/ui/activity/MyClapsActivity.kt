/*
 * Shows the signed-in user's clapped videos as a paged list with inline players, pull-to-refresh
 * and adapter-driven load-more. getDataFromNet asks the presenter for pages of 15, and the
 * presenter answers through onMyClapsListResult or onMyClapsListErrorResult, which fill the
 * adapter and switch the multi-state view. Row clicks on a video's title or fullscreen button open
 * the details page and record the row in EventConstant.CLAPS_INDEX, which onResume uses to restart
 * that row's player. Rows are kept in step with the details page through VideoDetailsSynEvent on
 * the bus. The more and report popups need getPopLinePoint to have run first, because it stores
 * the row geometry and anchor view they are placed with.
 */
package com.ixrazo.browsecenter.ui.activity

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
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getShareUrl
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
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
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.injection.component.DaggerMyClapsComponent
import com.ixrazo.browsecenter.injection.module.MyClapsModule
import com.ixrazo.browsecenter.presenter.MyClapsPresenter
import com.ixrazo.browsecenter.presenter.view.MyClapsView
import com.ixrazo.browsecenter.ui.adapter.MyClapsAdapter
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
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import kotlinx.android.synthetic.main.browse_activity_my_claps.*

@PageName("my_clap")
class MyClapsActivity : BaseMvpActivity<MyClapsPresenter>(), MyClapsView,
        BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, BaseQuickAdapter.OnItemChildClickListener,
        VideoDeleteDialogView.OnVideoDeleteListener,
        MyClapsAdapter.OnPlayerCoinsValueListener, RecyclerView.OnChildAttachStateChangeListener,
        View.OnClickListener, NewUgcCommonMoreUtils.NewUgcCommonMoreMoreUtilsListener, NewUgcCommonReportUtils.NewUgcCommonReportListener {

    // Zero-based index of the next page to request: reset to 0 by a refresh and raised by one
    // after each non-empty page is added.
    private var mDevPageNum: Int = 0

    // Half the list's height and the tapped row's action bar offset from the top of
    // mMyClapsViewLayout, both set by getPopLinePoint and compared in setPopWindowData to decide
    // whether a popup opens below or above the row.
    private var middleLine = 0
    private var middleLineSpot = 0

    // Created in initView; clickLike shows it over the clap icon and resets it on un-clap.
    private lateinit var mGoodView: GoodView

    private lateinit var mCoinValueGoodView: CoinValueGoodView

    // Action bar of the row whose more menu was tapped, assigned in getPopLinePoint; getPopWindow
    // anchors both popups to it, so reading it before the first more tap fails as an uninitialized
    // lateinit.
    private lateinit var mPersonalCenterActionLayout: LinearLayout

    private val mLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    private val mAdapter: MyClapsAdapter by lazy {
        MyClapsAdapter(this)
    }

    private val mNewUgcCommonMoreUtils by lazy {
        NewUgcCommonMoreUtils()
    }
    private val mNewUgcCommonReportUtils by lazy {
        NewUgcCommonReportUtils()
    }

    // The refresh layout's own load-more is switched off, so paging comes only from the adapter's
    // load-more listener registered in setListener, and onLoadMore here stays empty.
    override fun initView() {
        setToolbar(getString(R.string.My_Claps), true)
        mMyClapsRecyclerView.layoutManager = mLayoutManager
        mMyClapsRecyclerView.adapter = mAdapter
        mGoodView = GoodView(this)
        mCoinValueGoodView = CoinValueGoodView(this)
        mMyClapsRefresh.setRefreshHeadView(RefreshHeaderView(this))
        mMyClapsRefresh.loadMoreModel = LoadModel.NONE
    }

    // The first load is a refresh, so it resets the page counter and shows the loading state when
    // no content is on screen.
    override fun initData() {
        getDataFromNet(true)
    }

    // The adapter's load-more is bound to the recycler view, which calls onLoadMoreRequested when
    // the list end is reached.
    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mNewUgcCommonMoreUtils.setNewUgcCommonMoreMoreUtilsListener(this)
        mNewUgcCommonReportUtils.setNewUgcCommonReportListener(this)
        mMyClapsRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mMyClapsRecyclerView)
        mMyClapsRecyclerView.addOnChildAttachStateChangeListener(this)
        // The retry buttons inside the network-error and unknown-error state views both route to
        // onClick, which starts a fresh first-page load; a missing view or button is skipped by
        // the safe calls.
        mMyClapsStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.let {
            it.findViewById<View?>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.let { view ->
                view.setOnClickListener(this@MyClapsActivity)
            }
        }
        mMyClapsStateView.getView(CcMultiStateView.ViewState.ERROR)?.let {
            it.findViewById<View?>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.let { view ->
                view.setOnClickListener(this@MyClapsActivity)
            }
        }
    }

    // The subscription is tied to this activity by registerInBus, so events arriving after
    // teardown are not delivered here.
    override fun initObserve() {
        super.initObserve()
        // keeps clap, share and favorite state in sync with the details page
        Bus.observe<VideoDetailsSynEvent>()
                .subscribe { event ->
                    try {
                        // indexOfLast picks the last row with a matching sourceId; when none
                        // matches, the event is ignored.
                        val index = mAdapter.data.indexOfLast { it.sourceId == event.bean.sourceId }
                        if (index == -1) {
                            return@subscribe
                        }
                        val entity = mAdapter.data[index]
                        // The entity fields are written before any view is cast. If a lookup or
                        // cast fails, the empty catch ends the view update and the row shows the
                        // new values when it is bound again.
                        entity.isClap = event.bean.isClap
                        entity.clapNum = event.bean.clapNum
                        entity.shareNum = event.bean.shareNum
                        entity.isFavorite = event.bean.isFavorite
                        // getViewByPosition returns null for a row that is not on screen, so the
                        // cast throws and the catch below skips the view update while the entity
                        // already holds the new values.
                        val likeNumView = mAdapter.getViewByPosition(mMyClapsRecyclerView, index, R.id.mMyClapsLikeNum) as AppCompatTextView
                        val likeView = mAdapter.getViewByPosition(mMyClapsRecyclerView, index, R.id.mMyClapsLike) as AppCompatImageView
                        if (entity.isClap) {
                            likeNumView.setTextColor(ContextCompat.getColor(this@MyClapsActivity, R.color.common_new_main_tone_fea30f))
                            likeView.setBackgroundResource(R.drawable.ic_new_clap_end)
                        } else {
                            likeNumView.setTextColor(ContextCompat.getColor(this@MyClapsActivity, R.color.color_666666))
                            likeView.setBackgroundResource(R.drawable.ic_new_no_clap)
                        }
                        // num2k formats the count for display, so a row shows the synced clap
                        // number in the same form clickLike uses.
                        likeNumView.text = StringUtils.num2k(entity.clapNum)
                        val shareNumView = mAdapter.getViewByPosition(mMyClapsRecyclerView, index, R.id.mMyClapsShareNum) as AppCompatTextView
                        // A share count of 0 hides the label instead of printing a zero.
                        if (entity.shareNum == 0) {
                            shareNumView.setVisible(false)
                        } else {
                            shareNumView.setVisible(true)
                            shareNumView.text = StringUtils.num2k(entity.shareNum)
                        }
                    } catch (e: Exception) {
                    }
                }.registerInBus(this)
    }

    // The presenter is injected first, then handed this activity as its view so its results reach
    // the callbacks below.
    override fun injectComponent() {
        DaggerMyClapsComponent.builder()
                .activityComponent(activityComponent)
                .myClapsModule(MyClapsModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    // Records a completed share with the platform turned into a tag by getRemarksTag and the page
    // name my_clap.
    private fun addSharePointResult(bean: DailyClipsBeanEntity, platform: Int) {
        SensorUtils.addElementClickVideoEvent("video_share_click", getRemarksTag(platform), "my_clap", bean)
    }

    // The presenter request runs inside applicationStorageAuthority, which gates it on storage
    // access before the watermarked file is fetched.
    private fun appOssWatermarkDown(sourceId: String, picUrl: String) {
        applicationStorageAuthority {
            mPresenter.appOssWatermark(sourceId, picUrl)
        }
    }

    // Same presenter call as appOssWatermarkDown but without the storage gate, for a caller that
    // has already passed it.
    fun resendOssWatermark(sourceId: String, pic: String) {
        mPresenter.appOssWatermark(sourceId, pic)
    }

    fun finishPage() {
        finish()
    }

    fun isSwipeBackEnabled(): Boolean = true

    override fun setContent(): Any = R.layout.browse_activity_my_claps

    // Each branch except the group one runs only when DoubleClickUtils allows it, which throttles
    // repeated taps; the user-head, share and more branches log their analytics event before that
    // check, so a throttled tap is still counted.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean: DailyClipsBeanEntity = adapter.data[position] as DailyClipsBeanEntity
        when (view.id) {
            R.id.mMyClapsLikeLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickLike(bean, position)
                }
            }
            R.id.mMyClapsUserPic -> {
                SensorUtils.addElementClickVideoEvent("video_user_head", pageTitle = "my_clap", bean = bean)
                if (DoubleClickUtils.isCanDoubleClick()) {
                    goUserPersonalCenter(bean)
                }
            }
            R.id.mMyClapsShareLayout -> {
                SensorUtils.addElementClickVideoEvent("video_share_icon", pageTitle = "my_clap", bean = bean)
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickShare(bean, position)
                }
            }
            R.id.mMyClapsMoreLayout -> {
                SensorUtils.addElementClickVideoEvent("video_more_icon", pageTitle = "my_clap", bean = bean)
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickMore(bean, position)
                }
            }
            R.id.mMyClapsGroupLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    // An absent group or user id is logged as an empty string, and the group's
                    // videoGroupInfoId, possibly null, is passed as the data extra.
                    SensorUtils.addElementClickEvent("interest_click", "my_clap",
                            bean.group?.groupName ?: "",
                            bean.userOpenId ?: "",
                            "VIDEO",
                            bean.sourceId)
                    startAct("com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity", "data" to bean.group?.videoGroupInfoId)
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    // A network failure shows the network-error view and any other failure the generic error view;
    // both carry retry buttons wired in setListener.
    override fun onMyClapsListErrorResult(isNetWorkErr: Boolean) {
        mMyClapsStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    // For a first page the list is cleared before adding, otherwise rows are appended. A page of
    // 15 or more leaves load-more open and a shorter page ends it: with 15 rows the counter moves
    // from 0 to 1 and the next request asks for page 1, while with 9 rows loading stops.
    override fun onMyClapsListResult(result: CompatibleContentBean, isRefresh: Boolean) {
        // An empty or null page ends the refresh spinner, closes load-more for non-first pages,
        // and shows the empty view only when the adapter holds no rows; existing rows are not
        // cleared in this case.
        if (result.content.isNullOrEmpty()) {
            mMyClapsRefresh.refreshComplete()
            if (!isRefresh) {
                mAdapter.loadMoreEnd()
            }
            if (mAdapter.data.isNullOrEmpty()) {
                mMyClapsStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
            return
        }
        if (mMyClapsStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mMyClapsStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }
        // listIndex counts from 0 within this page only, so the second page also starts at 0 and
        // it does not equal the row's adapter position.
        result.content.forEachIndexed { index, compatibleBean ->
            compatibleBean.listIndex = index
        }
        if (isRefresh) {
            mMyClapsRefresh.refreshComplete()
            mAdapter.run {
                data.clear()
                notifyDataSetChanged()
            }
        }
        mAdapter.addData(result.content)
        mDevPageNum++
        if (result.content.size >= 15) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    // Left empty because loadMoreModel is NONE, so paging goes through onLoadMoreRequested
    // instead.
    override fun onLoadMore() {
    }

    override fun popNewUgcCommonDownLoadState(sourceId: String, picUrl: String) {
        appOssWatermarkDown(sourceId, picUrl)
    }

    // True records a FAVORITE behavior event and false a DEL_FAVORITE one, each followed by its
    // own toast.
    override fun popNewUgcCommonFavoriteState(favoriteStatus: Boolean, sourceId: String) {
        if (favoriteStatus) {
            mPresenter.behaviorEvent("FAVORITE", sourceId, "")
            ToastUtils.showMoreToast(this, R.mipmap.ic_unfavorite_pop_window_logo, getString(R.string.Favorite))
        } else if (!favoriteStatus) {
            mPresenter.behaviorEvent("DEL_FAVORITE", sourceId, "")
            ToastUtils.showMoreToast(this, R.mipmap.ic_favorite_pop_window_show_logo, getString(R.string.UnFavorite))
        }
    }

    // Opens the report popup using the geometry and anchor stored by the last getPopLinePoint
    // call, which the more tap that precedes this step has made.
    override fun popNewUgcCommonSelectedItem(position: Int, bean: DailyClipsBeanEntity) {
        setPopWindowData(false, position, bean)
    }

    // The report is sent and the row is removed locally at once, without waiting for the
    // presenter's result.
    override fun selectedBadProductBySourceId(sourceId: String, memo: String, index: Int) {
        mPresenter.videoAccusationSend(sourceId, memo)
        removeVideo(index)
    }

    // When the player library consumes the back press, the activity stays open; only otherwise
    // does the default handling run.
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    // A row scrolling off screen stops playback only when its player holds the URL currently
    // playing and the current player's screen mode is not 2; other rows leave playback running.
    override fun onChildViewDetachedFromWindow(view: View) {
        val player = view.findViewById<CCPlayer?>(R.id.mMyClapsScreenVideoView)
        if (player != null && JZMediaManager.getCurrentUrl() != null) {
            if (player.jzDataSource?.containsTheUrl(JZMediaManager.getCurrentUrl()) == true) {
                val currentJzvd = JzvdMgr.getCurrentJzvd()
                if (currentJzvd != null)
                    if (currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos()
                    }
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onFileDownloadResult(bean: FileDownloadBean, pid: Int, picUrl: String) {
        fileDownload(bean.watermarkVideoUri, pid, picUrl)
    }

    // An empty value sends the request again through resendJudgment with the same source id and
    // picture; a non-empty value is the download address handed to startDownloading.
    override fun onFileDownloadResult(bean: CcReViewDownLoadBean, pic: String, sourceId: String) {
        if (bean.value.isNullOrEmpty()) {
            resendJudgment(sourceId, pic)
        } else {
            startDownloading(bean.value, pic)
        }
    }

    override fun onFileDownloadResultError() {
        fileDownloadResultError()
    }

    fun onProgressChanged(progress: Int, max: Int, min: Int) {

    }

    // CLAPS_INDEX is set by goVideoDetails; on return, the start button of that row's player is
    // clicked to resume playback in the list, and the index is reset to -1 so later resumes take
    // the other branch. A row that is not laid out is skipped.
    override fun onResume() {
        super.onResume()
        if (EventConstant.CLAPS_INDEX != -1) {
            mAdapter.getViewByPosition(mMyClapsRecyclerView, EventConstant.CLAPS_INDEX, R.id.mMyClapsScreenVideoView)?.let {
                (it as CCPlayer).startButton.performClick()
            }
            EventConstant.CLAPS_INDEX = -1
        } else {
            Jzvd.goOnPlayOnResume()
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    // The pid argument is not used; the row is removed only by its index.
    override fun videoDelete(index: Int, pid: Int) {
        removeVideo(index)
    }

    // The fullscreen button and the title both open the details page and differ only in the
    // analytics event name.
    override fun startWindowFullscreen(bean: DailyClipsBeanEntity, position: Int, type: String) {
        SensorUtils.addElementClickVideoEvent("video_full", pageTitle = "my_clap", bean = bean)
        goVideoDetails(bean, position, type)
    }

    override fun startWindowFullscreenDes(bean: DailyClipsBeanEntity, position: Int, type: String) {
        SensorUtils.addElementClickVideoEvent("video_title", pageTitle = "my_clap", bean = bean)
        goVideoDetails(bean, position, type)
    }

    // The presenter is asked for page mDevPageNum with a page size of 15; a refresh resets the
    // page to 0, so it always fetches the first page.
    private fun getDataFromNet(isRefresh: Boolean) {
        if (isRefresh) {
            // The state view's loading animation replaces an error or empty view. Refreshes over
            // content rely on the pull header.
            if (mMyClapsStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mMyClapsStateView.startLoading()
            }
            mDevPageNum = 0
        }
        mPresenter.recordClapList(mDevPageNum, 15, isRefresh)
    }

    // The count is raised locally by one after a share, for example 4 becomes 5 and is shown
    // through num2k; the cast needs the row to be on screen.
    private fun refreshShareNum(bean: DailyClipsBeanEntity, position: Int) {
        bean.run {
            shareNum += 1
            val view = mAdapter.getViewByPosition(mMyClapsRecyclerView, position, R.id.mMyClapsShareNum) as AppCompatTextView
            if (shareNum == 0) {
                view.setVisible(false)
            } else {
                view.setVisible(true)
                view.text = StringUtils.num2k(shareNum)
            }
        }
    }

    // The share window's intercept sends a SHARE behavior event first and starts the actual share
    // only in that event's callback, returning true to the window. The share is then handled by a
    // second share manager whose callback ignores errors, logs analytics, and either starts the
    // watermark download or raises the share count.
    private fun clickShare(bean: DailyClipsBeanEntity, position: Int) {
        ShareFactory.getShareManager(this)
                .setTitle(GlobalShareConfig.Def.title)
                .setContent(bean.getShareContentUrl())
                .setIntercept(object : Intercept {
                    override fun doShare(platform: Int): Boolean {
                        Share.instance.behaviorEvent("SHARE", bean.sourceId, "", object : OnDevShareInfoCallBack {
                            override fun onCallBack(share: Boolean) {
                                ShareFactory.getShareManager(this@MyClapsActivity)
                                        .setCallBack(object : CallBack {
                                            override fun onShareEnd(platform: Int, resultCode: Int) {
                                                if (resultCode == IShare.ERROR) return
                                                this@MyClapsActivity.addSharePointResult(bean, platform)
                                                // Platform 9 takes the watermarked-download path
                                                // instead of counting a share, so the row's share
                                                // number is not raised for it.
                                                if (platform == 9) { //水印
                                                    appOssWatermarkDown(bean.sourceId as String, bean.imgPreviewRemoteStorageUrl)
                                                } else {
                                                    this@MyClapsActivity.refreshShareNum(bean, position)
                                                }
                                            }
                                        }).doShare(this@MyClapsActivity)
                            }
                        })
                        return true
                    }
                }).setUrl(bean.getShareUrl())
                .showShareWindow(2, bean.sourceId.isNullOrEmpty().not() || bean.ptype == 4)
    }

    // The player view is used as a shared element named videoPlayerView for the transition; the
    // cast requires the row to be on screen. The extras carry the bean, its list position, the
    // source tag my_claps and the content type passed in.
    private fun goVideoDetails(bean: DailyClipsBeanEntity, position: Int, type: String) {
        EventConstant.CLAPS_INDEX = position
        val optionsCompat: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                (mAdapter.getViewByPosition(mMyClapsRecyclerView, position, R.id.mMyClapsScreenVideoView) as CCPlayer),
                "videoPlayerView")
        startActivity(intentFor("com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity").apply {
            putExtra(ElvaRixConstant.DETAILS_BEAN, bean)
            putExtra(ElvaRixConstant.DETAILS_POSITION, position)
            putExtra(ElvaRixConstant.DETAILS_TYPE, "my_claps")
            putExtra(ElvaRixConstant.DETAILS_CONTENT_TYPE, type)
        }, optionsCompat.toBundle())
    }

    private fun goUserPersonalCenter(bean: DailyClipsBeanEntity) {
        startAct("com.ixrazo.usercenter.ui.activity.PersonalCenterActivity", "target_userid" to bean.authorId.toInt())
    }

    private fun clickMore(bean: DailyClipsBeanEntity, position: Int) {
        getPopLinePoint(position)
        showMoreWindow(position, bean)
    }

    // Clapping is applied at once: the presenter is told, the bean is flipped and the count
    // changes by one before any reply, so 9 claps show as 10 after a clap and 9 again after an
    // un-clap. The clap path plays the frame animation and GoodView; the un-clap path restores the
    // plain icon and resets GoodView.
    private fun clickLike(bean: DailyClipsBeanEntity, position: Int) {
        val clapsLike = mAdapter.getViewByPosition(mMyClapsRecyclerView, position, R.id.mMyClapsLikeNum) as AppCompatTextView
        val clapsPic = mAdapter.getViewByPosition(mMyClapsRecyclerView, position, R.id.mMyClapsLike) as AppCompatImageView
        if (!bean.isClap) {
            SensorUtils.addElementClickVideoEvent("video_clap", "clap", "my_clap", bean)
            mPresenter.behaviorEvent("CLAP", bean.sourceId.toString(), "")
            bean.isClap = true
            bean.clapNum++
            clapsLike.setTextColor(ContextCompat.getColor(this, R.color.common_new_main_tone_fea30f))
            clapsPic.setBackgroundResource(R.drawable.common_my_clap_animation_group)
            (clapsPic.background as AnimationDrawable).start()
            mGoodView.show(clapsPic)
        } else if (bean.isClap) {
            SensorUtils.addElementClickVideoEvent("video_clap", "no_clap", "my_clap", bean)
            mPresenter.behaviorEvent("DEL_CLAP", bean.sourceId.toString(), "")
            bean.isClap = false
            bean.clapNum--
            clapsLike.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
            clapsPic.setBackgroundResource(R.drawable.ic_new_no_clap)
            mGoodView.reset()
        }
        clapsLike.text = StringUtils.num2k(bean.clapNum)
    }

    // All players are released before the row is removed, because removing shifts later positions
    // and a running player would stay tied to the old row; the full notify rebinds every row.
    private fun removeVideo(index: Int) {
        Jzvd.releaseAllVideos()
        mAdapter.run {
            data.removeAt(index)
            notifyDataSetChanged()
        }
    }

    // Stores the action bar's vertical distance from mMyClapsViewLayout's top and half the list
    // height; for example a bar 700 px down in a 1200 px list gives 700 against 600, so
    // setPopWindowData opens the popup above the row.
    private fun getPopLinePoint(position: Int) {
        mPersonalCenterActionLayout = mAdapter.getViewByPosition(mMyClapsRecyclerView, position, R.id.mMyClapsActionLayout) as LinearLayout
        val mlocation = intArrayOf(0, 0)
        mPersonalCenterActionLayout.getLocationOnScreen(mlocation)
        val vlocation = intArrayOf(0, 0)
        mMyClapsViewLayout.getLocationOnScreen(vlocation)
        middleLineSpot = ((mlocation[1]) - (vlocation[1]))
        middleLine = mMyClapsRecyclerView.height / 2
    }

    private fun showMoreWindow(position: Int, bean: DailyClipsBeanEntity) {
        setPopWindowData(true, position, bean)
    }

    // isMore selects the more popup (download, favorite and other actions) and false selects the
    // report popup; in both, the matching utility fills the inflated view and its listener reports
    // choices back to this activity.
    private fun setPopWindowData(isMore: Boolean, position: Int, bean: DailyClipsBeanEntity) {
        // A row whose bar lies above the list's middle gets the bottom layout opening below it,
        // and a row at or below the middle gets the top layout opening above it.
        val isBottom = middleLine > middleLineSpot
        val popWindowView = getPopWindowView(isBottom, isMore)
        val mPopWindow: CustomPopWindow = getPopWindow(isBottom, isMore, popWindowView, bean)
        if (!isMore) {
            mNewUgcCommonReportUtils.handleBottomLogic(this, popWindowView, bean.sourceId, mPopWindow, position)
        } else if (isMore) {
            mNewUgcCommonMoreUtils.handleBottomLogic(popWindowView, mPopWindow, position, bean, "my_claps")
        }
    }

    // Four layouts cover the two popup kinds times the two placements; they are inflated without a
    // parent because the popup window hosts them.
    private fun getPopWindowView(isBottom: Boolean, isMore: Boolean): View = if (isMore) {
        if (isBottom) LayoutInflater.from(this@MyClapsActivity).inflate(R.layout.common_pop_window_bottom_layout, null)
        else LayoutInflater.from(this@MyClapsActivity).inflate(R.layout.common_pop_window_top_layout, null)
    } else {
        if (isBottom) LayoutInflater.from(this@MyClapsActivity).inflate(R.layout.common_pop_window_report_bottom_layout, null)
        else LayoutInflater.from(this@MyClapsActivity).inflate(R.layout.common_pop_window_report_top_layout, null)
    }

    // The popup is focusable, closes on outside touches and dims the screen behind it to 0.3
    // alpha.
    private fun getPopWindow(isBottom: Boolean, isMore: Boolean, view: View, bean: DailyClipsBeanEntity): CustomPopWindow {
        val mPopWindow: CustomPopWindow = CustomPopWindow.PopupWindowBuilder(this@MyClapsActivity)
                .setView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.3f)
                .create()
        if (isBottom) {
            // Below the row it is pulled up by a third of the bar's height, for example a 90 px
            // bar gives an offset of -30.
            mPopWindow.showAsDropDown(mPersonalCenterActionLayout, 0, -(mPersonalCenterActionLayout.height * 1 / 3))
        } else if (!isBottom) {
            if (isMore) {
                if (bean.ptype == 6) {
                    // Above the row it is raised by two thirds of the bar plus the popup height;
                    // with a 90 px bar and a 300 px popup that is -360, and for ptype 6 the sum is
                    // scaled by two thirds, giving -240.
                    mPopWindow.showAsDropDown(mPersonalCenterActionLayout, 0, -(((mPersonalCenterActionLayout.height * 2) / 3) + (mPopWindow.height)) * 2 / 3)
                } else {
                    mPopWindow.showAsDropDown(mPersonalCenterActionLayout, 0, -(((mPersonalCenterActionLayout.height * 2) / 3) + (mPopWindow.height)))
                }
            } else {
                // The report popup above the row is raised by two thirds of the bar plus twice the
                // popup height, so a 90 px bar and a 300 px popup give -660.
                val height = (mPersonalCenterActionLayout.height * 2) / 3
                mPopWindow.showAsDropDown(mPersonalCenterActionLayout, 0, -(height + (mPopWindow.height * 2)))
            }
        }
        return mPopWindow
    }

}
