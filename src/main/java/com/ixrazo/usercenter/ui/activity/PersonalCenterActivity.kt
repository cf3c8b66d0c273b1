/*
 * Shows another user's profile: a header with their avatar, name, code, gender, counts and follow
 * button, above a paged, pull-to-refresh list of their clips with like, share, more, report,
 * favorite, delete and download actions. initData asks the presenter for the user's info.
 * onUserTargetInfoResult builds the header and then loads the first page of 9, and each later page
 * advances mPageNum. Follow state lives in isFollow and mFansNum and changes locally as soon as a
 * request goes out. A row popup needs getPopLinePoint to record the row's place first, and a bus
 * subscription copies like, share and follow values back from the details screen.
 */
package com.ixrazo.usercenter.ui.activity

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout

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
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.FileDownloadBean
import com.ixrazo.baselibrary.data.protocol.ReVideoModelBean
import com.ixrazo.baselibrary.ext.VideoExposureRunnable
import com.ixrazo.baselibrary.ext.addPostDelayed
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.getShareContentUrl
import com.ixrazo.baselibrary.ext.getShareUrl
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.loadUrlGsBg
import com.ixrazo.baselibrary.ext.removeViewData
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.intentFor
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.getRemarksTag
import com.ixrazo.baselibrary.widgets.CustomPopWindow
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.collapsibleview.CollapsibleTextView
import com.ixrazo.baselibrary.widgets.dialog.VideoDeleteDialogView
import com.ixrazo.baselibrary.widgets.dialog.VideoTakeOffConfirmationDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.baselibrary.widgets.thumbs.CoinValueGoodView
import com.ixrazo.baselibrary.widgets.thumbs.GoodView
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.provider.common.EventConstant
import com.ixrazo.provider.event.VideoDetailsSynEvent
import com.ixrazo.provider.utils.CommonMoreUtils
import com.ixrazo.provider.utils.NewUgcCommonReportUtils
import com.ixrazo.provider.widgets.CCPlayer
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.PersonalCenterInfoBean
import com.ixrazo.usercenter.injection.component.DaggerPersonalCenterComponent
import com.ixrazo.usercenter.injection.module.PersonalCenterModule
import com.ixrazo.usercenter.presenter.PersonalCenterPresenter
import com.ixrazo.usercenter.presenter.view.PersonalCenterView
import com.ixrazo.usercenter.ui.adapter.PersonalClipsAdapter
import com.ixrazo.usercenter.utils.UserSetDialogShowUtils
import com.zj.provider.service.feed.beans.NewUserFeedListInfo
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.user_activity_personal_center.*

import rx.functions.Action1

/**
 * 个人主页
 */
@PageName("other_videos")
class PersonalCenterActivity : BaseMvpActivity<PersonalCenterPresenter>(),
    PersonalCenterView,
    BaseQuickAdapter.RequestLoadMoreListener,
    View.OnClickListener,
    EasyRefreshLayout.EasyEvent,
    BaseQuickAdapter.OnItemChildClickListener,
    CommonMoreUtils.CommonMoreUtilsListener,
    VideoDeleteDialogView.OnVideoDeleteListener,
    PersonalClipsAdapter.OnPlayerCoinsValueListener,
    RecyclerView.OnChildAttachStateChangeListener,
    ViewTreeObserver.OnScrollChangedListener,
    VideoTakeOffConfirmationDialogView.OnVideoTakeOffConfirmationListener,
    NewUgcCommonReportUtils.NewUgcCommonReportListener {

    /**
     * Inflated by addHeadView once the user info arrives and null until then; onScrollChanged
     * falls back to a height of 500 while it is null.
     */
    private var headerView: View? = null

    /**
     * Half the RecyclerView height, set by getPopLinePoint; setPopWindowData compares it with
     * middleLineSpot to decide whether a popup opens below or above the tapped row.
     */
    private var middleLine: Int = 0

    /**
     * Vertical offset in pixels of the tapped row's action layout from the top of
     * mPersonalCenterViewLayout, both read on screen. Example: action layout at screen y 1000,
     * root at 100, gives 900.
     */
    private var middleLineSpot: Int = 0

    /**
     * Created on first use; initView gives it to the RecyclerView, and onScrollChanged asks it for
     * the first visible position.
     */
    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Holds the clip rows plus, after addHeadView, one header view, so positions used for view
     * lookups are data indexes plus headerLayoutCount.
     */
    private val mAdapter: PersonalClipsAdapter by lazy {
        PersonalClipsAdapter(this)
    }

    /**
     * Builds the "more" popup contents for a row; setListener registers this activity as its
     * listener.
     */
    private val mCommonMoreUtils: CommonMoreUtils by lazy {
        CommonMoreUtils()
    }

    /**
     * Builds the report popup contents for a row; setListener registers this activity as its
     * listener.
     */
    private val mCommonMoreReportUtils: NewUgcCommonReportUtils by lazy {
        NewUgcCommonReportUtils()
    }

    /**
     * Assigned only in getPopLinePoint. getPopWindow anchors every popup to it, so a popup shown
     * before any getPopLinePoint call finds this lateinit unset and throws.
     */
    private lateinit var mPersonalCenterActionLayout: LinearLayout

    /**
     * These header views are all looked up in addHeadView and stay null before it, so the safe
     * calls that use them do nothing before the header exists.
     */
    private var mPersonalCenterAdapterHeadBack: RelativeLayout? = null
    private var mPersonalCenterHeadPic: CircleImageView? = null
    private var mPersonalCenterFollowSubmit: LinearLayout? = null
    private var mPersonalCenterFollowLogo: AppCompatImageView? = null
    private var mPersonalCenterFollowText: AppCompatTextView? = null
    private var mPersonalCenterUserName: AppCompatTextView? = null
    private var mPersonalCenterClapCode: AppCompatTextView? = null
    private var mPersonalCenterGender: AppCompatImageView? = null
    private var mPersonalCenterFollowLayout: LinearLayout? = null
    private var mPersonalCenterFollowNum: AppCompatTextView? = null
    private var mPersonalFollowText: AppCompatTextView? = null
    private var mPersonalCenterFansLayout: LinearLayout? = null
    private var mPersonalCenterFansNum: AppCompatTextView? = null
    private var mPersonalFollowersText: AppCompatTextView? = null
    private var mPersonalCenterDesc: CollapsibleTextView? = null
    private var mPersonalCenterGsBgImage: AppCompatImageView? = null
    private var mCoinValueGoodView: CoinValueGoodView? = null

    /**
     * Created in initView; clickLike shows it over the like icon when a clip is liked and resets
     * it on unlike.
     */
    private lateinit var mGoodView: GoodView

    /**
     * Created in initView with an empty body; the same instance is passed to addPostDelayed when a
     * player row attaches and to removeViewData when it detaches.
     */
    private lateinit var mVideoExposureRunnable: VideoExposureRunnable

    /**
     * 顶部滑动距离
     */
    private var mDistanceY: Int = 0

    /**
     * True while the viewer follows this user. setUserFollowInfo seeds it from the server, and
     * clickChangeFollowState flips it after each follow or unfollow request.
     */
    private var isFollow = false
    /**
     * Page index sent with the next list request: getDataFromNet resets it to 0 on refresh and
     * onUserClipsListResult adds 1 after each non-empty page.
     */
    private var mPageNum: Int = 0
    /**
     * Fan count shown in the header, seeded from fans_num and moved by FANS_ADD_UNITS on each
     * local follow change, so it can drift from the server until the next info load.
     */
    private var mFansNum: Int = 0

    /**
     * Public entry that logs a share on the given platform, with getRemarksTag turning the
     * platform number into the tag sent to SensorUtils.
     */
    fun addSharePointResult(bean: DailyClipsBeanEntity, platform: Int) {
        SensorUtils.addElementClickVideoEvent(
            "video_share_click",
            getRemarksTag(platform),
            "other_videos",
            bean
        )
    }

    /**
     * Sends the watermark request only from inside the applicationStorageAuthority block. A String
     * pid uses the String overload; any other pid is cast to Int, so a pid of another type throws
     * ClassCastException.
     */
    fun appOssWatermarkDown(pid: Any, picUrl: String) {
        this.applicationStorageAuthority {
            if (pid is String) {
                mPresenter.appOssWatermark(pid, picUrl)
            } else {
                mPresenter.appOssWatermark(pid as Int, picUrl)
            }
        }
    }

    /**
     * 点击关注
     */
    private fun clickFollow(userid: Int) {
        // Unfollowing is never sent right away: a confirmation dialog opens, and the request and
        // UI flip happen only in videoTakeOffConfirmation. Following is sent at once and the UI
        // flips without waiting for the reply.
        if (isFollow) {
            SensorUtils.addElementClickEvent(
                "follow",
                "other_videos", others = *arrayOf("status" to "no_follow")
            )
            CommonDialogUtils.showVideoTakeOffConfirmationDialog(
                this,
                userid,
                UserBehaviorStatus.NO_FOLLOW,
                this
            )
        } else {
            SensorUtils.addElementClickEvent(
                "follow",
                "other_videos", others = *arrayOf("status" to "follow")
            )
            mPresenter.setUserRelationshipFollow(userid, UserBehaviorStatus.FOLLOW)
            clickChangeFollowState()
        }
    }

    /**
     * 刷新切换关注状态
     */
    private fun clickChangeFollowState() {
        // Reads isFollow before flipping it, so callers must call this once per request. Example:
        // not following with 10 fans shows the Following look and 10 plus FANS_ADD_UNITS, then
        // isFollow becomes true.
        if (isFollow) {
            // 取消关注
            setFollowState()
            mFansNum -= UserBehaviorStatus.FANS_ADD_UNITS
            mPersonalCenterFansNum?.text = mFansNum.toString()
        } else {
            // 关注
            setFollowingState()
            mFansNum += UserBehaviorStatus.FANS_ADD_UNITS
            mPersonalCenterFansNum?.text = mFansNum.toString()
        }
        isFollow = !isFollow
    }

    /**
     * 点击赞
     */
    private fun clickLike(bean: DailyClipsBeanEntity, position: Int) {
        // The position passed in already includes the header count, since getViewByPosition takes
        // adapter layout positions. Both casts are non-null, so the row must be laid out, which
        // holds for a row the user has just tapped.
        val likeCountText =
            (mAdapter.getViewByPosition(
                mPersonalCenterRecyclerView, position,
                R.id.mPersonalClipsLikeNum
            ) as AppCompatTextView)
        val likeLogo =
            (mAdapter.getViewByPosition(
                mPersonalCenterRecyclerView, position,
                R.id.mPersonalClipsLike
            ) as AppCompatImageView)

        when {
            bean.praise_status == UserBehaviorStatus.NO_LIKE -> {
                SensorUtils.addElementClickVideoEvent(
                    "video_clap",
                    "clap",
                    "other_videos",
                    bean
                )
                // A clip with no sourceId is liked through its pid; one with a sourceId goes
                // through behaviorFeedNameEvent with its feedName.
                if (bean.sourceId == null) {
                    mPresenter.submitLike(bean.pid)
                } else {
                    mPresenter.behaviorFeedNameEvent(
                        "CLAP",
                        bean.sourceId.toString(),
                        bean.feedName.toString()
                    )
                }
                // The bean is changed before the server answers, so the row and later binds show
                // the new count at once. A failed request is not rolled back here.
                bean.praise_status = UserBehaviorStatus.LIKE
                bean.praise_num++
                likeCountText.setTextColor(Color.parseColor("#fea30f"))
                likeLogo.setBackgroundResource(R.drawable.common_my_clap_animation_group)
                // The cast holds because the background was set to an animation-list resource on
                // the line above.
                val animation = likeLogo.background as AnimationDrawable
                animation.start()
                mGoodView.show(likeLogo)
            }
            // Mirror of the like branch: it sends the unlike the same two ways, lowers the count
            // and restores the grey text and idle icon.
            bean.praise_status == UserBehaviorStatus.LIKE -> {
                SensorUtils.addElementClickVideoEvent(
                    "video_clap",
                    "no_clap",
                    "other_videos",
                    bean
                )
                if (bean.sourceId == null) {
                    mPresenter.submitNoLike(bean.pid)
                } else {
                    mPresenter.behaviorFeedNameEvent(
                        "DEL_CLAP",
                        bean.sourceId.toString(),
                        bean.feedName.toString()
                    )
                }
                bean.praise_status = UserBehaviorStatus.NO_LIKE
                bean.praise_num--
                likeCountText.setTextColor(Color.parseColor("#666666"))
                likeLogo.setBackgroundResource(R.drawable.ic_new_no_clap)
                mGoodView.reset()
            }
        }
        // Runs for both branches. If praise_status is neither LIKE nor NO_LIKE, nothing changes
        // and only the count text is redrawn.
        likeCountText.text = StringUtils.num2k(bean.praise_num)
    }

    /**
     * 点击分享
     */
    private fun clickShare(bean: DailyClipsBeanEntity, position: Int) {
        // Builds the share sheet from the bean's share content and URL. The second showShareWindow
        // flag is true for clips with a non-empty sourceId or ptype 4. ClickShareIntercept
        // receives the bean and the header-inclusive position.
        ShareFactory
            .getShareManager(this@PersonalCenterActivity)
            .setTitle(GlobalShareConfig.Def.title)
            .setContent(bean.getShareContentUrl())
            .setIntercept(ClickShareIntercept(this, bean, position))
            .setUrl(bean.getShareUrl())
            .showShareWindow(
                2,
                !bean.sourceId.isNullOrEmpty() || bean.ptype == 4
            )
    }

    /**
     * Adapter callback for a tap on a clip's title area; it logs the tap, then opens details with
     * the same transition as the full-screen callback.
     */
    override fun startWindowFullscreenDes(
        bean: DailyClipsBeanEntity,
        position: Int,
        isImage: String
    ) {
        SensorUtils.addElementClickVideoEvent(
            "video_title",
            pageTitle = "other_videos",
            bean = bean
        )
        goVideoDetails(bean, position, isImage)
    }

    /**
     * 点击更多
     */
    private fun clickMore(bean: DailyClipsBeanEntity, position: Int) {
        // getPopLinePoint must run first, because setPopWindowData reads middleLine and
        // middleLineSpot and getPopWindow anchors to the action layout it stores.
        getPopLinePoint(position)
        showMoreWindow(position, bean)
    }

    /**
     * A refresh shows the loading state only when the content state is not already showing, and
     * restarts paging at 0. isFirst leaves out the refresh analytics event for the automatic load
     * after the header is built.
     */
    private fun getDataFromNet(isRefresh: Boolean, isFirst: Boolean) {
        if (isRefresh) {
            if (mPersonalCenterStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mPersonalCenterStateView.startLoading()
            }
            mPageNum = 0
            if (!isFirst) {
                SensorUtils.addElementClickEvent(
                    "video_refresh",
                    "other_videos"
                )
            }
        }
        // Asks for 9 items per page. A missing target_userid extra becomes the string "-1" here,
        // while initData reads the same extra with a default of 0.
        mPresenter.getUserClipsList(
            LoginUtils.getUserid(),
            intent.getIntExtra("target_userid", -1).toString(),
            mPageNum,
            9,
            isRefresh
        )
    }

    /**
     * Creates the popup and shows it at once, anchored to the row's action layout, with the y
     * offset chosen by placement and kind. Example with an action layout 90 px high and a popup
     * height h of 300: below gives -30. Above, a "more" popup gives -(60+300) = -360, or -360*2/3
     * = -240 for ptype 6. A report popup gives -(60+600) = -660.
     */
    private fun getPopWindow(
        isBottom: Boolean,
        isMore: Boolean,
        view: View,
        bean: DailyClipsBeanEntity
    ): CustomPopWindow {
        val popupWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(view)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.3f) //控制亮度
            .create()
        when {
            isBottom -> {
                popupWindow.showAsDropDown(
                    mPersonalCenterActionLayout,
                    0,
                    -(mPersonalCenterActionLayout.height * 1 / 3)
                )
            }
            !isBottom -> {
                when {
                    isMore -> {
                        when {
                            bean.ptype == 6 -> {
                                popupWindow.showAsDropDown(
                                    mPersonalCenterActionLayout,
                                    0,
                                    -(mPersonalCenterActionLayout.height * 2 / 3 + popupWindow.height) * 2 / 3
                                )
                            }
                            else -> {
                                popupWindow.showAsDropDown(
                                    mPersonalCenterActionLayout,
                                    0,
                                    -(mPersonalCenterActionLayout.height * 2 / 3 + popupWindow.height)
                                )
                            }
                        }
                    }
                    else -> {
                        popupWindow.showAsDropDown(
                            mPersonalCenterActionLayout,
                            0,
                            -(mPersonalCenterActionLayout.height * 2 / 3 + popupWindow.height * 2)
                        )
                    }
                }
            }
        }
        return popupWindow
    }


    /**
     * Picks one of four layouts from two flags: isMore chooses the "more" or the report layout,
     * and isBottom chooses the variant that opens below the row or above it.
     */
    private fun getPopWindowView(isBottom: Boolean, isMore: Boolean): View {
        return when {
            isMore -> {
                when {
                    isBottom -> {
                        LayoutInflater.from(this)
                            .inflate(R.layout.common_pop_window_bottom_layout, null)
                    }
                    else -> {
                        LayoutInflater.from(this)
                            .inflate(R.layout.common_pop_window_top_layout, null)
                    }
                }
            }
            else -> {
                when {
                    isBottom -> {
                        LayoutInflater.from(this)
                            .inflate(R.layout.common_pop_window_report_bottom_layout, null)
                    }
                    else -> {
                        LayoutInflater.from(this)
                            .inflate(R.layout.common_pop_window_report_top_layout, null)
                    }
                }
            }
        }
    }

    /**
     * The position must include the header count. Both points are screen coordinates, so
     * subtracting them gives the row's offset inside the page whatever the status bar or toolbar
     * height.
     */
    private fun getPopLinePoint(position: Int) {
        mPersonalCenterActionLayout = (mAdapter.getViewByPosition(
            mPersonalCenterRecyclerView, position,
            R.id.mPersonalClipsActionLayout
        ) as LinearLayout)
        val actionLayoutLocation = intArrayOf(0, 0)
        mPersonalCenterActionLayout.getLocationOnScreen(actionLayoutLocation)

        val rootViewLocation = intArrayOf(0, 0)
        mPersonalCenterViewLayout.getLocationOnScreen(rootViewLocation)

        this.middleLineSpot = actionLayoutLocation[1] - rootViewLocation[1]
        this.middleLine = mPersonalCenterRecyclerView.height / 2
    }

    /**
     * 进入视频详情
     */
    private fun goVideoDetails(bean: DailyClipsBeanEntity, position: Int, type: String) {
        // Stores the header-inclusive position so that onResume can find this row again and
        // restart its player, then resets it to -1. The shared element is the picture view for
        // image content and the player view otherwise, and both casts need the row to be laid out.
        EventConstant.USER_INDEX = position
        val animation = when (type) {
            ElvaRixConstant.DETAILS_CONTENT_IMAGE -> {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    mAdapter.getViewByPosition(
                        mPersonalCenterRecyclerView, position,
                        R.id.mPersonalClipsShowPictures
                    ) as AppCompatImageView,
                    "videoPlayerView"
                )
            }
            else -> {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    mAdapter.getViewByPosition(
                        mPersonalCenterRecyclerView, position,
                        R.id.mPersonalClipsScreenVideoView
                    ) as CCPlayer,
                    "videoPlayerView"
                )
            }
        }
        // The details screen is started by class name through intentFor, with the bean, position,
        // the "other_videos" source tag and the content type as extras.
        startActivity(
            intentFor(this, "com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity")
                .putExtra(ElvaRixConstant.DETAILS_BEAN, bean)
                .putExtra(ElvaRixConstant.DETAILS_POSITION, position)
                .putExtra(ElvaRixConstant.DETAILS_TYPE, "other_videos")
                .putExtra(ElvaRixConstant.DETAILS_CONTENT_TYPE, type), animation.toBundle()
        )
    }

    /**
     * Load more from the adapter's bottom; the refresh layout's own load more is switched off in
     * initView with LoadModel.NONE, so onLoadMore below is left empty.
     */
    override fun onLoadMoreRequested() {
        getDataFromNet(false, false)
    }

    /**
     * Pull-to-refresh callback; a user refresh, so the refresh analytics event is sent.
     */
    override fun onRefreshing() {
        getDataFromNet(true, false)
    }

    override fun onLoadMore() {}

    /**
     * Ends any refresh or load more and shows the content state. Only code 3 counts as "no clips",
     * and even then the empty page appears only when no rows are loaded yet; other codes just end
     * loading.
     */
    override fun onUserClipsListErrorResult(code: Int) {
        mPersonalCenterStateView.viewState = CcMultiStateView.ViewState.CONTENT
        mRefresh.refreshComplete()
        mAdapter.loadMoreEnd()
        if (code == 3) {
            //空页面
            val data: List<Any?>? = mAdapter.data
            if (data == null || data.isEmpty()) {
                showEmptyPage(true)
            }
        }
    }

    /**
     * Swaps the whole list area for the network or generic error view; their retry buttons are
     * wired in setListener to refresh through onClick.
     */
    override fun onUserClipsListErrorResult(isNetWorkErr: Boolean) {
        mRefresh.refreshComplete()
        mPersonalCenterStateView.viewState = when (isNetWorkErr) {
            true -> CcMultiStateView.ViewState.NETWORK_ERROR
            else -> CcMultiStateView.ViewState.ERROR
        }
    }

    /**
     * Converts the response and drops null entries before use, so entityList counts only usable
     * rows.
     */
    override fun onUserClipsListResult(
        bean: NewUserFeedListInfo?,
        isRefresh: Boolean
    ) {
        val entityList =
            bean?.convert()?.filterNotNull()
        if (mPersonalCenterStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mPersonalCenterStateView.viewState =
                CcMultiStateView.ViewState.CONTENT
        }

        // An empty page on refresh clears the old rows. On load more it ends paging. In both cases
        // the empty page is shown only when the adapter has no rows left, and mPageNum is not
        // advanced.
        if (entityList.isNullOrEmpty()) {
            if (isRefresh) {
                mRefresh.refreshComplete()
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            if (mAdapter.isLoading) {
                mAdapter.loadMoreEnd()
            }
            //空页面
            val data: List<Any?>? = mAdapter.data
            if (data == null || data.isEmpty()) {
                showEmptyPage(true)
            }
            return
        }

        showEmptyPage(false)

        // listIndex is the index within this page, not within the whole list, so every page
        // numbers its items from 0.
        entityList.forEachIndexed { index, item ->
            item.listIndex = index
        }

        if (isRefresh) {
            mRefresh.refreshComplete()
            // Existing rows are cleared when a refresh brings a page. An empty refresh result
            // clears them earlier and returns.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.addData(entityList)
        // bean is non-null here because a non-empty entityList came from it. Paging continues
        // while the kept entries reach bean.size. Example: bean.size 9 with 9 kept calls
        // loadMoreComplete; with 7 kept after dropping nulls it calls loadMoreEnd.
        mPageNum++
        if (entityList.size >= bean!!.size) {
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }

    }

    /**
     * The header has to exist, and the adapter must hold the owner's avatar and nickname, before
     * the first page binds, so the clip load starts only after both are set.
     */
    override fun onUserTargetInfoResult(bean: PersonalCenterInfoBean) {
        // 添加头布局
        addHeadView(bean)

        mAdapter.userHeadPic = bean.headpic
        mAdapter.userNickname = bean.nickname

        // 获取个人主页视频
        getDataFromNet(true, true)
    }

    /**
     * Callback from the delete dialog; the index is the one popSelectedDeleteState passed in, and
     * removeVideo treats it as header-inclusive.
     */
    override fun videoDelete(index: Int, pid: Int) {
        Jzvd.releaseAllVideos()
        removeVideo(index)
    }

    /**
     * Callback from the unfollow confirmation dialog opened in clickFollow; only now is the
     * unfollow sent and the UI flipped.
     */
    override fun videoTakeOffConfirmation(target_userid: Int, status: Int) {
        mPresenter.setUserRelationshipFollow(target_userid, status)
        clickChangeFollowState()
    }

    /**
     * Opens the delete confirmation dialog, passing the row index and pid through to videoDelete.
     */
    override fun popSelectedDeleteState(index: Int, pid: Int) {
        UserSetDialogShowUtils.showVideoDeleteDialogView(this, index, pid, this)
    }

    override fun popSelectedDownLoadState(pid: Any, picUrl: String) {
        appOssWatermarkDown(pid, picUrl)
    }

    fun appOssVideoLog2(
        sourceId: Int,
        type: Int,
        logClassify: Int
    ) {
        mPresenter.appOssVideoLog(sourceId, type, logClassify)
    }

    /**
     * favoriteStatus is the state to move to: NO_COLLECTION removes the favorite and COLLECTION
     * adds it. Clips without a sourceId use the pid product calls, others a behavior event with
     * the pid as text. Any other status does nothing.
     */
    override fun popSelectedFavoriteState(favoriteStatus: Int, pid: Int, sourceId: String) {
        when (favoriteStatus) {
            UserBehaviorStatus.NO_COLLECTION -> {
                if (sourceId.isEmpty()) {
                    mPresenter.productsDelFavorite(pid)
                } else {
                    mPresenter.behaviorEvent(
                        "DEL_FAVORITE",
                        sourceId,
                        pid.toString()
                    )
                }
                ToastUtils.showMoreToast(
                    this@PersonalCenterActivity,
                    R.mipmap.ic_favorite_pop_window_show_logo, getString(R.string.UnFavorite)
                )
            }
            UserBehaviorStatus.COLLECTION -> {
                if (sourceId.isEmpty()) {
                    mPresenter.productsFavorite(pid)
                } else {
                    mPresenter.behaviorEvent(
                        "FAVORITE",
                        sourceId,
                        pid.toString()
                    )
                }
                ToastUtils.showMoreToast(
                    this@PersonalCenterActivity,
                    R.mipmap.ic_unfavorite_pop_window_logo, getString(R.string.Favorite)
                )
            }
        }
    }


    /**
     * Opens the report popup. It does not call getPopLinePoint, so it uses the row position and
     * action layout recorded by the last getPopLinePoint call.
     */
    override fun popSelectedItem(position: Int, bean: DailyClipsBeanEntity) {
        setPopWindowData(false, position, bean)
    }

    /**
     * Hands the watermarked video URI from the download reply, with the pid and picture URL, to
     * fileDownload.
     */
    override fun onFileDownloadResult(
        bean: FileDownloadBean,
        videoPid: Int,
        picUrl: String
    ) {
        fileDownload(bean.watermarkVideoUri, videoPid, picUrl)
    }

    /**
     * middleLine greater than middleLineSpot means the row sits in the upper half, so the popup
     * opens below it. Example: a 1600 px list gives 800; a spot of 900 is in the lower half, so
     * the popup opens above. The same flags pick both the layout and the offset so they always
     * match.
     */
    private fun setPopWindowData(isMore: Boolean, position: Int, bean: DailyClipsBeanEntity) {
        val popupViewType: Boolean = this@PersonalCenterActivity.middleLine > middleLineSpot
        val popupInnerView = getPopWindowView(popupViewType, isMore)
        val popupWindow = getPopWindow(popupViewType, isMore, popupInnerView, bean)
        when {
            !isMore -> {
                mCommonMoreReportUtils.handleBottomLogic(
                    this@PersonalCenterActivity,
                    popupInnerView,
                    bean.sourceId,
                    popupWindow,
                    position
                )
            }
            isMore -> {
                mCommonMoreUtils.handleBottomLogic(
                    popupInnerView,
                    popupWindow,
                    position,
                    bean,
                    "other_videos"
                )
            }
        }
    }

    /**
     * Layout resource the base activity inflates for this screen.
     */
    override fun setContent(): Any? = R.layout.user_activity_personal_center

    /**
     * mPresenter exists only after inject, and setting mView here lets the presenter call back
     * into this activity's result methods.
     */
    override fun injectComponent() {
        DaggerPersonalCenterComponent
            .builder()
            .activityComponent(activityComponent)
            .personalCenterModule(PersonalCenterModule())
            .build()
            .inject(this)
        mPresenter.mView = this
    }

    /**
     * Releases any player left from the previous screen before requesting the target user's info;
     * a missing target_userid extra becomes 0.
     */
    override fun initData() {
        //结束所有播放
        Jzvd.releaseAllVideos()
        mPresenter.getUserTargetInfo(
            LoginUtils.getUserid(),
            LoginUtils.getToken(),
            intent.getIntExtra("target_userid", 0)
        )
    }

    /**
     * Nested scrolling is turned off on the list, and the bus subscription is set up here, once
     * per activity, before any details screen can post an event.
     */
    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mToolbarHeadLayout)

        NewVersionStatisticsUtils.general_profile_click()

        mPersonalCenterRecyclerView.layoutManager = mLayoutManager
        mPersonalCenterRecyclerView.adapter = mAdapter

        mGoodView = GoodView(this)
        mCoinValueGoodView = CoinValueGoodView(this)

        mRefresh.setRefreshHeadView(RefreshHeaderView(this))
        mRefresh.loadMoreModel = LoadModel.NONE

        mVideoExposureRunnable = VideoExposureRunnable { }

        mPersonalCenterRecyclerView.isNestedScrollingEnabled = false
        subscribeVideoDetailsSync()
    }

    /**
     * The retry buttons inside the network and generic error views send clicks to onClick, which
     * runs a refresh; the scroll listener drives the toolbar fade in onScrollChanged.
     */
    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mAdapter.setOnLoadMoreListener(this, mPersonalCenterRecyclerView)
        mRefresh.addEasyEvent(this)
        mPersonalCenterHeadBack.setOnClickListener(this)
        mCommonMoreUtils.setCommonMoreUtilsListener(this)
        mCommonMoreReportUtils.setNewUgcCommonReportListener(this)
        mPersonalCenterRecyclerView.addOnChildAttachStateChangeListener(this)

        mPersonalCenterStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.run {
            findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this@PersonalCenterActivity)
        }

        mPersonalCenterStateView.getView(CcMultiStateView.ViewState.ERROR)?.run {
            findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
                ?.setOnClickListener(this@PersonalCenterActivity)
        }

        mPersonalCenterRecyclerView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    /**
     * When Jzvd.backPress returns true the player has used the press, so the page stays open;
     * otherwise all players are released before leaving.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        Jzvd.releaseAllVideos()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    /**
     * After returning from details, USER_INDEX names the row that was opened. Its player's start
     * button is clicked if the row is still laid out, and the index is reset to -1 so only one
     * resume uses it. Otherwise normal resume playback runs.
     */
    override fun onResume() {
        super.onResume()
        if (EventConstant.USER_INDEX != -1) {
            if (mAdapter.getViewByPosition(
                    mPersonalCenterRecyclerView,
                    EventConstant.USER_INDEX, R.id.mPersonalClipsScreenVideoView
                ) != null
            ) {
                (mAdapter.getViewByPosition(
                    mPersonalCenterRecyclerView,
                    EventConstant.USER_INDEX, R.id.mPersonalClipsScreenVideoView
                ) as CCPlayer).startButton.performClick()
            }
            EventConstant.USER_INDEX = -1
        } else {
            Jzvd.goOnPlayOnResume()
        }
    }

    /**
     * Rows without a player, such as the header, return null from findViewById and are skipped;
     * any exception is swallowed so attaching a row never breaks scrolling.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        try {
            val jzPerson =
                view.findViewById<Jzvd>(R.id.mPersonalClipsScreenVideoView)
            if (jzPerson != null) {
                jzPerson.addPostDelayed(
                    jzPerson.mVideoInfo,
                    mVideoExposureRunnable
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Players are released only when the detached row holds the URL now playing and the current
     * player's currentScreen is not 2. Other rows just have their exposure data removed.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        try {
            val jzPerson =
                view.findViewById<CCPlayer>(R.id.mPersonalClipsScreenVideoView)
            if (jzPerson != null) {
                removeViewData(jzPerson.mVideoInfo, mVideoExposureRunnable)
                if (jzPerson.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    val currentJzvd = JzvdMgr.getCurrentJzvd()
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Both back buttons, the toolbar one and the one inside the header, close the page, and both
     * error-view retry buttons refresh the list.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.mPersonalCenterHeadBack -> onBackPressed()
            R.id.mPersonalCenterAdapterHeadBack -> onBackPressed()
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getDataFromNet(true, false)
            }
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getDataFromNet(true, false)
            }

        }
    }

    /**
     * position here is a data index, used as is to read the bean; clickLike, clickShare and
     * clickMore get it plus headerLayoutCount because they look views up by layout position. Each
     * action is guarded by DoubleClickUtils.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bean: DailyClipsBeanEntity = adapter.data[position] as DailyClipsBeanEntity
        when (view.id) {
            R.id.mPersonalClipsLikeLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickLike(bean, position + adapter.headerLayoutCount)
                }
            }
            R.id.mPersonalClipsShareLayout -> {
                SensorUtils.addElementClickVideoEvent(
                    "video_share_icon",
                    pageTitle = "other_videos",
                    bean = bean
                )
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickShare(bean, position + adapter.headerLayoutCount)
                }
            }
            R.id.mPersonalClipsMoreLayout -> {
                SensorUtils.addElementClickVideoEvent(
                    "video_more_icon",
                    pageTitle = "other_videos",
                    bean = bean
                )
                if (DoubleClickUtils.isCanDoubleClick()) {
                    clickMore(bean, position + adapter.headerLayoutCount)
                }
            }
            R.id.mPersonalGroupLayout -> {
                if (DoubleClickUtils.isCanDoubleClick()) {
                    SensorUtils.addElementClickEvent(
                        "interest_click",
                        "other_video",
                        bean.group?.groupName ?: "",
                        bean.userOpenId ?: "",
                        "VIDEO",
                        bean.sourceId
                    )
                    // Opens the group screen by class name with the clip's videoGroupInfoId as
                    // "data", which is null when the clip has no group.
                    startAct(
                        this,
                        "com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity",
                        "data" to bean.group?.videoGroupInfoId
                    )
                }
            }
        }
    }

    /**
     * While the header row is first visible, the toolbar fades in with scroll and appears once the
     * header's back bar has scrolled past. Example: header 600, back bar 200: at 150 it is hidden
     * with alpha 0.25, at 300 shown at 0.5, at 700 fully opaque.
     */
    override fun onScrollChanged() {
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            val childAt: View = mPersonalCenterRecyclerView.getChildAt(0)
            mDistanceY = -childAt.top
            val headHeight = headerView?.height ?: 500
            val headTopHeight: Int = mPersonalCenterAdapterHeadBack?.height ?: headHeight / 2
            mToolbarHeadLayout.setVisible(mDistanceY >= headTopHeight)
            mToolbarHeadLayout.alpha =
                if (mDistanceY <= headHeight) mDistanceY.toFloat() / headHeight else 1f
        } else if (mToolbarHeadLayout.alpha != 1f) {
            mToolbarHeadLayout.alpha = 1f
        }
    }


    override fun startWindowFullscreen(
        bean: DailyClipsBeanEntity,
        position: Int,
        isImage: String
    ) {
        SensorUtils.addElementClickVideoEvent(
            "video_full",
            pageTitle = "other_videos",
            bean = bean
        )
        goVideoDetails(bean, position, isImage)
    }

    /**
     * Pull-to-refresh is disabled while the empty page is shown and enabled again when it is
     * hidden.
     */
    private fun showEmptyPage(isShow: Boolean) {
        mEmptyStatusPageLayout.setVisible(isShow)
        mRefresh.setEnablePullToRefresh(!isShow)
    }

    private fun showMoreWindow(position: Int, bean: DailyClipsBeanEntity) {
        setPopWindowData(true, position, bean)
    }

    /**
     * Public entry that adds one share to the bean and updates the row's count text; position must
     * include the header, and the row must be laid out for the non-null cast. A count of 0 hides
     * the text.
     */
    fun refreshShareNum(bean: DailyClipsBeanEntity, position: Int) {
        bean.share++
        val shareCountText = (mAdapter.getViewByPosition(
            mPersonalCenterRecyclerView, position,
            R.id.mPersonalClipsShareNum
        ) as AppCompatTextView)
        if (bean.share == 0) {
            shareCountText.setVisible(false)
        } else {
            shareCountText.setVisible(true)
            shareCountText.text = StringUtils.num2k(bean.share)
        }
    }

    /**
     * The index is header-inclusive and converted to a data index here. Example: with one header,
     * index 3 removes data item 2.
     */
    private fun removeVideo(index: Int) {
        Jzvd.releaseAllVideos()
        mAdapter.data.removeAt(index - mAdapter.headerLayoutCount)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Listens for VideoDetailsSynEvent for as long as the activity is registered with the bus, and
     * copies the like, share and follow values from the details screen into the matching row.
     */
    private fun subscribeVideoDetailsSync() {
        Bus
            .observe<VideoDetailsSynEvent>()
            .subscribe(object : Action1<VideoDetailsSynEvent> {
                override fun call(event: VideoDetailsSynEvent) {
                    try {
                        //点赞状态特殊处理
                        var itemPosition = -1
                        // Clips without a sourceId are matched by pid, others by sourceId. The
                        // search runs from the end, so the last match wins, and nextIndex right
                        // after previous is the found item's index. Example: a match at index 3 of
                        // 5 gives nextIndex 3.
                        if (event.bean.sourceId.isNullOrEmpty()) {
                            val iterator = mAdapter.data.listIterator(mAdapter.data.size)
                            while (iterator.hasPrevious()) {
                                val item = iterator.previous()
                                if (item.pid == event.bean.pid) {
                                    itemPosition = iterator.nextIndex()
                                    break
                                }
                            }
                        } else {
                            val iterator = mAdapter.data.listIterator(mAdapter.data.size)
                            while (iterator.hasPrevious()) {
                                val item = iterator.previous()
                                if (item.sourceId == event.bean.sourceId) {
                                    itemPosition = iterator.nextIndex()
                                    break
                                }
                            }
                        }
                        // An event for a clip not on this page is ignored.
                        if (itemPosition == -1) {
                            return
                        }
                        // View lookups add headerLayoutCount to the data index, and the safe casts
                        // give null for rows that are not laid out, so those rows only get the
                        // bean values.
                        val bean = mAdapter.data[itemPosition]
                        val likeCountText = (mAdapter.getViewByPosition(
                            mPersonalCenterRecyclerView,
                            itemPosition + mAdapter.headerLayoutCount, R.id.mPersonalClipsLikeNum
                        ) as? AppCompatTextView)
                        val likeLogo = (mAdapter.getViewByPosition(
                            mPersonalCenterRecyclerView,
                            itemPosition + mAdapter.headerLayoutCount, R.id.mPersonalClipsLike
                        ) as? AppCompatImageView)
                        // A row that is off screen has no views, so only the item's like and share
                        // values change and the next bind shows them.
                        bean.praise_status = event.bean.praise_status
                        // The row shows the static liked icon rather than the animation used in
                        // clickLike.
                        bean.praise_num = event.bean.praise_num
                        if (bean.praise_status == UserBehaviorStatus.LIKE) {
                            likeCountText?.setTextColor(
                                ContextCompat.getColor(
                                    this@PersonalCenterActivity,
                                    R.color.common_new_main_tone_fea30f
                                )
                            )
                            likeLogo?.setBackgroundResource(R.drawable.ic_new_clap_end)
                        } else {
                            likeCountText?.setTextColor(
                                ContextCompat.getColor(
                                    this@PersonalCenterActivity,
                                    R.color.color_666666
                                )
                            )
                            likeLogo?.setBackgroundResource(R.drawable.ic_new_no_clap)
                        }
                        likeCountText?.text = StringUtils.num2k(bean.praise_num)

                        //分享状态特殊处理
                        bean.share = event.bean.share
                        val shareCountText = (mAdapter.getViewByPosition(
                            mPersonalCenterRecyclerView,
                            itemPosition + mAdapter.headerLayoutCount, R.id.mPersonalClipsShareNum
                        ) as? AppCompatTextView)
                        // A share count of 0 hides the text; any other value is shown through
                        // num2k.
                        if (bean.share == 0) {
                            shareCountText?.setVisible(false)
                        } else {
                            shareCountText?.setVisible(true)
                            shareCountText?.text = StringUtils.num2k(bean.share)
                        }

                        //关注状态特殊处理
                        bean.follow_status = event.bean.follow_status

                    } catch (e: Exception) {

                    }
                }
            }).registerInBus(this)
    }

    /**
     * Sends the report, then drops the row locally at once; the index is header-inclusive, as
     * removeVideo expects.
     */
    override fun selectedBadProductBySourceId(sourceId: String, memo: String, index: Int) {
        mPresenter.videoAccusationSend(sourceId, memo)
        removeVideo(index)
    }

    override fun popSelectedNewUgcItem(position: Int, bean: ReVideoModelBean) {

    }

    override fun popSelectedDownLoadFunyNotState(
        sourceId: String,
        downloadVideoUrl: String,
        picUrl: String
    ) {

    }

    /**
     * Passes the download failure to the inherited fileDownloadResultError handler.
     */
    override fun onFileDownloadResultError() {
        fileDownloadResultError()
    }

    override fun onFileDownloadResult(
        bean: CcReViewDownLoadBean,
        picUrl: String,
        sourceId: String
    ) {
        // An empty download value sends the request back through resendJudgment with the same
        // sourceId and picture; otherwise the download starts with the returned value.
        if (bean.value.isNullOrEmpty()) {
            resendJudgment(sourceId, picUrl)
        } else {
            startDownloading(bean.value, picUrl)
        }
    }

    /**
     * Public entry for the sourceId form of the watermark request, without the storage permission
     * wrapper used by appOssWatermarkDown.
     */
    fun appOssWatermarkForSource(sourceId: String, pic: String) {
        mPresenter.appOssWatermark(sourceId, pic)
    }

    // 添加头布局
    private fun addHeadView(bean: PersonalCenterInfoBean) {
        // A fresh header is inflated on every info result, and each header field is looked up
        // again from it, so the fields always point into the view now in the adapter.
        headerView =
            View.inflate(this, R.layout.user_activity_personal_center_head_layout, null)
        mPersonalCenterHeadPic =
            headerView?.findViewById(R.id.mPersonalCenterHeadPic)
        mPersonalCenterFollowSubmit =
            headerView?.findViewById(R.id.mPersonalCenterFollowSubmit)
        mPersonalCenterFollowLogo =
            headerView?.findViewById(R.id.mPersonalCenterFollowLogo)
        mPersonalCenterFollowText =
            headerView?.findViewById(R.id.mPersonalCenterFollowText)
        mPersonalCenterUserName =
            headerView?.findViewById(R.id.mPersonalCenterUserName)
        mPersonalCenterGender =
            headerView?.findViewById(R.id.mPersonalCenterGender)
        mPersonalCenterFollowLayout =
            headerView?.findViewById(R.id.mPersonalCenterFollowLayout)
        mPersonalCenterFollowNum =
            headerView?.findViewById(R.id.mPersonalCenterFollowNum)
        mPersonalFollowText =
            headerView?.findViewById(R.id.mPersonalFollowText)
        mPersonalCenterFansLayout =
            headerView?.findViewById(R.id.mPersonalCenterFansLayout)
        mPersonalCenterFansNum =
            headerView?.findViewById(R.id.mPersonalCenterFansNum)
        mPersonalFollowersText =
            headerView?.findViewById(R.id.mPersonalFollowersText)
        mPersonalCenterDesc =
            headerView?.findViewById(R.id.mPersonalCenterDesc)
        mPersonalCenterAdapterHeadBack =
            headerView?.findViewById(R.id.mPersonalCenterAdapterHeadBack)
        mPersonalCenterGsBgImage =
            headerView?.findViewById(R.id.mPersonalCenterGsBgImage)
        mPersonalCenterClapCode =
            headerView?.findViewById(R.id.mPersonalCenterClapCode)
        // Removing old headers first keeps headerLayoutCount at 1 when info is loaded again, which
        // every header-inclusive position in this class depends on.
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(headerView)
        setUserHeadInfo(bean)
    }

    /**
     * 动态设置head背景的高度
     */
    private fun setHeadViewHeight(headpic: String) {
        // Posted so it runs after layout, when the header has its real height. The blurred
        // background is sized to the full header, and the empty page is pushed down by the same
        // height so it starts below the header.
        headerView?.post(object : Runnable {
            override fun run() {
                //得到你想要的参数
                val imageHeight = headerView?.height ?: 0
                //动态设置各个控件的大小
                // 给背景动态设置高度
                val params: RelativeLayout.LayoutParams =
                    mPersonalCenterGsBgImage?.layoutParams as RelativeLayout.LayoutParams
                params.height = imageHeight
                mPersonalCenterGsBgImage?.layoutParams = params
                mPersonalCenterGsBgImage?.loadUrlGsBg(headpic)

                val params2: RelativeLayout.LayoutParams = mEmptyStatusPageLayout?.layoutParams as RelativeLayout.LayoutParams
                params2.topMargin = imageHeight
                mEmptyStatusPageLayout?.layoutParams = params2
            }
        })
    }

    /**
     * 设置名称和头像
     */
    private fun setNickNameAndHeadPic(bean: PersonalCenterInfoBean) {
        // An empty headpic falls back to a fixed default path, which is used for both the avatar
        // and the blurred background.
        val headpic = if (bean.headpic.isNullOrEmpty()) {
            "headpic/default.png"
        } else {
            bean.headpic
        }
        mPersonalCenterHeadPic?.loadUrl(headpic)
        setHeadViewHeight(headpic)
        if (bean.nickname.isNullOrEmpty()) {
            mPersonalCenterUserName?.text = ""
        } else {
            // The toolbar title is set only when a nickname exists; an empty nickname clears the
            // header name but leaves the toolbar title as it was.
            findViewById<AppCompatTextView>(R.id.mPersonalCenterHeadTitle)?.text =
                bean.nickname
            mPersonalCenterUserName?.text = bean.nickname
        }

        if (bean.code.isNullOrEmpty()) {
            mPersonalCenterClapCode?.setVisible(false)
        } else {
            mPersonalCenterClapCode?.setVisible(true)
            // The code is shown through the Clapcode_ format string; an empty code hides the view,
            // and the copy listener checks the code again.
            mPersonalCenterClapCode?.text = String.format(getString(R.string.Clapcode_), bean.code)
        }
    }


    /**
     * 设置性别
     */
    private fun setUserGender(bean: PersonalCenterInfoBean) {
        // Any gender value other than SEX_MALE or SEX_GIRL hides the icon.
        when (bean.gender) {
            UserBehaviorStatus.SEX_MALE -> {
                mPersonalCenterGender?.setImageResource(R.mipmap.ic_user_info_gender_man)
                mPersonalCenterGender?.setVisible(true)
            }
            UserBehaviorStatus.SEX_GIRL -> {
                mPersonalCenterGender?.setImageResource(R.mipmap.ic_user_info_gender_woman)
                mPersonalCenterGender?.setVisible(true)
            }
            else -> {
                mPersonalCenterGender?.setVisible(false)
            }
        }
    }

    /**
     * 设置关注状态
     */
    private fun setFollowState() {
        // The look for "not following": the filled button with the Follow label, and the toolbar
        // icon that invites following.
        mPersonalCenterFollowSubmit?.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
        mPersonalCenterFollowText?.text = getString(R.string.Follow)
        mPersonalCenterFollowText?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        mPersonalCenterFollowLogo?.setImageResource(R.mipmap.ic_personal_info_follow_logo)
        val headerStateLogo =
            findViewById<AppCompatImageView>(R.id.mPersonalCenterHeadStateImage)
        headerStateLogo?.setImageResource(R.mipmap.ic_personal_head_follow_logo)
    }

    /**
     * 设置已关注状态
     */
    private fun setFollowingState() {
        // The look for "following": the outlined button with a faded Following label, and the
        // matching toolbar icon.
        mPersonalCenterFollowSubmit?.setBackgroundResource(R.drawable.common_stroke_4dffffff_width_2_radius_8_shape)
        mPersonalCenterFollowText?.text = getString(R.string.Following)
        mPersonalCenterFollowText?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_4dffffff
            )
        )
        mPersonalCenterFollowLogo?.setImageResource(R.mipmap.ic_personal_info_following_withe_logo)
        val headerStateLogo =
            findViewById<AppCompatImageView>(R.id.mPersonalCenterHeadStateImage)
        headerStateLogo?.setImageResource(R.mipmap.ic_personal_head_following_logo)
    }

    /**
     * 粉丝、关注 信息
     */
    private fun setUserFollowInfo(bean: PersonalCenterInfoBean) {
        // followers_num is shown under the Following label and fans_num under the Followers label.
        // The label is plural only above 1, so 0 and 1 both read "Follower".
        mPersonalCenterFollowNum?.text = bean.followers_num.toString()
        if (bean.fans_num > 1) {
            mPersonalFollowersText?.text = getString(R.string.Followers)
        } else {
            mPersonalFollowersText?.text = getString(R.string.Follower)
        }
        mPersonalFollowText?.text = getString(R.string.Following)
        mPersonalCenterFansNum?.text = bean.fans_num.toString()

        // A follow_status other than FOLLOW or NO_FOLLOW leaves the button look and isFollow
        // unchanged.
        when (bean.follow_status) {
            UserBehaviorStatus.FOLLOW -> {
                setFollowingState()
                isFollow = true
            }
            UserBehaviorStatus.NO_FOLLOW -> {
                setFollowState()
                isFollow = false
            }
        }
    }

    /**
     * 介绍
     */
    private fun setUserIntroduction(bean: PersonalCenterInfoBean) {
        if (bean.introduction.isNullOrEmpty()) {
            mPersonalCenterDesc?.setVisible(false)
        } else {
            mPersonalCenterDesc?.setVisible(true)
            mPersonalCenterDesc?.setFullString(bean.introduction)
        }
    }

    /**
     * UI设置完毕之后的监听
     */
    private fun setUserListener(bean: PersonalCenterInfoBean) {
        // Listeners capture this bean, so a later info result adds new listeners to the new header
        // views with the new bean.
        mPersonalCenterAdapterHeadBack?.setOnClickListener(this)
        mPersonalCenterClapCode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!bean.code.isNullOrEmpty()) {
                    ClipboardHelper.getInstance(this@PersonalCenterActivity)
                        .copyText("ElvaRix", bean.code)
                    ToastUtils.showAccountToast(
                        this@PersonalCenterActivity,
                        getString(R.string.Copy_success)
                    )
                }
            }
        })
        // The header button and the toolbar state icon both run the same follow flow, so they
        // share isFollow and the count.
        mPersonalCenterFollowSubmit?.setOnClickListener {
            NewVersionStatisticsUtils.general_follow_click()
            clickFollow(bean.userid)
        }
        findViewById<RelativeLayout>(R.id.mPersonalCenterHeadStateLayout)
            ?.setOnClickListener {
                NewVersionStatisticsUtils.general_follow_click()
                clickFollow(bean.userid)
            }
        // Opens the following list for this user by class name, with from-type 2; the fans layout
        // below does the same for the fans list.
        mPersonalCenterFollowLayout?.setOnClickListener {
            SensorUtils.addElementClickEvent(
                "following",
                "other_videos"
            )
            startAct(
                this,
                "com.ixrazo.usercenter.ui.activity.UserFollowingActivity",
                "mUserFollowId" to bean.userid,
                "mUserFollowFromType" to 2
            )
        }
        mPersonalCenterFansLayout?.setOnClickListener {
            SensorUtils.addElementClickEvent(
                "followers",
                "other_videos"
            )
            startAct(
                this,
                "com.ixrazo.usercenter.ui.activity.UserFansActivity",
                "mUserFansId" to bean.userid,
                "mUserFansFromType" to 2
            )
        }
    }

    /**
     * 设置用户信息
     */
    private fun setUserHeadInfo(bean: PersonalCenterInfoBean) {
        // 赋值粉丝数
        mFansNum = bean.fans_num
        // 设置个人昵称和头像
        setNickNameAndHeadPic(bean)
        // 设置用户男女
        setUserGender(bean)
        // 粉丝、关注 信息
        setUserFollowInfo(bean)
        // 点击监听
        setUserListener(bean)
        // 个人介绍
        setUserIntroduction(bean)
    }
}
