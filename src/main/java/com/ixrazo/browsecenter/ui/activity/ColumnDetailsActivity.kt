/*
 * Shows one column's detail screen: a header with title, logo, description, subscriber count and a
 * subscribe toggle, above a paged list of the column's videos. The column id comes from the
 * intent, and initData sends two presenter requests whose results come back through
 * onColumnGetOneResult and onColumnContentGetResult. Pull-to-refresh and the adapter's load-more
 * both go through getDataFromNet and share mPageNum, so a refresh restarts paging at page 1.
 * Subscribe taps update the button look and the counters locally before the presenter request is
 * sent. Video playback through Jzvd follows the activity lifecycle and stops when the row holding
 * the current video is detached.
 */
package com.ixrazo.browsecenter.ui.activity

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZMediaManager
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.protocol.DailyClipsBean
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.browsecenter.R
import com.ixrazo.browsecenter.common.BrowseConstant
import com.ixrazo.browsecenter.data.protocol.ColumnDetailsBean
import com.ixrazo.browsecenter.injection.component.DaggerColumnDetailsComponent
import com.ixrazo.browsecenter.injection.module.ColumnDetailsModule
import com.ixrazo.browsecenter.presenter.ColumnDetailsPresenter
import com.ixrazo.browsecenter.presenter.view.ColumnDetailsView
import com.ixrazo.browsecenter.ui.adapter.MyColumnListAdapter
import com.ixrazo.browsecenter.widgets.dialog.VideoDetailsReportDialogView
import com.ixrazo.provider.widgets.CCPlayer

import kotlinx.android.synthetic.main.browse_activity_column_details_layout.*

@Route(path = "/BrowseCenter/column_details")
class ColumnDetailsActivity : BaseMvpActivity<ColumnDetailsPresenter>(), ColumnDetailsView,
                                    AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
                                    VideoDetailsReportDialogView.VideoDetailsReportListener,
                                    EasyRefreshLayout.EasyEvent, BaseQuickAdapter.RequestLoadMoreListener {

    // Read from the intent extra and 0 when the extra is absent; the report button does nothing
    // while it is 0.
    private var mColumnId = 0
    // Holds a UserBehaviorStatus value set from the server and flipped on each tap; any value
    // other than the two handled ones makes taps do nothing.
    private var mColumnStatus = 0
    // Starts as the sum of the two server counts, then moves by SUBSCRIBE_ADD_UNITS on each tap.
    private var mSubscribersNum = 0
    private var mColumnTitle = ""
    // One dialog instance is reused for every report tap, and its listener is attached once in
    // setListener.
    private val mVideoDetailsReportDialogFragment by lazy { VideoDetailsReportDialogView() }
    private val mAdapter by lazy { MyColumnListAdapter() }
    private val mLayoutManager by lazy { LinearLayoutManager(this@ColumnDetailsActivity) }
    // The next page to request: reset to 1 on refresh and raised only after a non-empty page
    // arrives, so loading page 1 leaves it at 2.
    private var mPageNum = 1

    override fun setContent(): Any? {
        return R.layout.browse_activity_column_details_layout
    }

    override fun injectComponent() {
        DaggerColumnDetailsComponent
            .builder()
            .activityComponent(activityComponent)
            .columnDetailsModule(ColumnDetailsModule())
            .build()
            .inject(this)
        // Gives the presenter this activity as its view so its result callbacks reach the methods
        // below.
        mPresenter.mView = this
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(
            this,
            mToolbarHeadLayout
        )
        mColumnId = intent.getIntExtra("column_id", 0)
        mColumnVideosRecyclerView.layoutManager = mLayoutManager
        mColumnVideosRecyclerView.adapter = mAdapter
        mColumnVideosRefresh.setRefreshHeadView(
            RefreshHeaderView(
                this
            )
        )
        // The refresh layout's own load-more is switched off; paging runs through the adapter's
        // load-more listener instead, which is why onLoadMore is empty.
        mColumnVideosRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun setListener() {
        mAppBarLayout.addOnOffsetChangedListener(this)
        mColumnStateText.setOnClickListener(this)
        mColumnDetailsHeadLater.setOnClickListener(this)
        mColumnDetailsHeadBack.setOnClickListener(this)
        mVideoDetailsReportDialogFragment.setCommonMoreUtilsListener(this)
        mColumnDetailsStateLayout.setOnClickListener(this)
        mColumnVideosRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mColumnVideosRecyclerView)
        // When a row scrolls off and its player holds the URL now playing, all videos are
        // released, unless the current Jzvd reports screen 2, in which case playback continues.
        mColumnVideosRecyclerView.addOnChildAttachStateChangeListener(object :
                                                                          RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val cCPlayer = view.findViewById<CCPlayer>(R.id.mDailyScreenVideoView)
                cCPlayer?.let {
                    if (it.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        val currentJzvd = JzvdMgr.getCurrentJzvd()
                        if (null != currentJzvd && currentJzvd.currentScreen != 2) {
                            Jzvd.releaseAllVideos()
                        }
                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
            }
        })
    }

    // The header request and the first-page request are independent, so their callbacks may arrive
    // in either order.
    override fun initData() {
        mPresenter.columnGetOne(mColumnId)
        getDataFromNet(true)
    }

    private fun getDataFromNet(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading indicator starts only from state 3; from any other state the view is
            // left as it is.
            if (mColumnVideosStateView.viewState == 3) {
                mColumnVideosStateView.startLoading()
            }
            mPageNum = 1
        }
        // isRefresh is passed through so the result callback knows whether to replace or append;
        // parseInt throws NumberFormatException if HEADER_VERSION_CODE is not an integer string.
        mPresenter.columnContentGet(
            LoginUtils.getUserid(),
            RequestHeaderInfoUtils.UUID, mColumnId, BrowseConstant.TYPE_V, 9,
            mPageNum, Integer.parseInt(RequestHeaderInfoUtils.HEADER_VERSION_CODE),
            ElvaRixConstant.DEVTYPE.toString(),isRefresh
        )
    }

    override fun onResume() {
        super.onResume()
        // Resumes the playback that onStop paused.
        Jzvd.goOnPlayOnResume()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.mColumnStateText -> {
                onColumnStatusClick()
            }

            // The main button and the collapsed-toolbar button run the same toggle.
            R.id.mColumnDetailsStateLayout -> { //顶部订阅事件
                onColumnStatusClick()
            }

            //点击举报
            R.id.mColumnDetailsHeadLater -> {
                if (mColumnId == 0) {
                    return
                }
                // Showing a DialogFragment that is already added throws, so repeated taps are
                // ignored while the dialog is up.
                if (!mVideoDetailsReportDialogFragment.isAdded && !mVideoDetailsReportDialogFragment.isVisible && !mVideoDetailsReportDialogFragment.isRemoving) {
                    mVideoDetailsReportDialogFragment.show(
                        supportFragmentManager,
                        "mVideoDetailsReportDialogFragment"
                    )
                }
            }

            R.id.mColumnDetailsHeadBack -> {
                finish()
            }
        }

    }

    override fun onBackPressed() {
        // When Jzvd handles the back press itself, the activity is not closed.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    /**
     * 根据订阅状态操作
     */
    private fun onColumnStatusClick() {
        // The button look changes first, then setClickChangeState updates the counts and sends the
        // request; false leads to subscribing and true to unsubscribing.
        when (mColumnStatus) {
            UserBehaviorStatus.NO_SUBSCRIBED -> {
                //订阅
                setSubscribedState()
                setClickChangeState(false)
            }

            UserBehaviorStatus.SUBSCRIBED -> {
                //取消订阅
                setSubscribeState()
                setClickChangeState(true)
            }
        }
    }

    /**
     * 点击后修改状态
     */
    private fun setClickChangeState(isSubscribe: Boolean) {
        // true means the column was subscribed, so the local count and the global
        // LoginUtils.subscribe_num both drop by SUBSCRIBE_ADD_UNITS; false raises both by the same
        // amount.
        if (isSubscribe) {
            mColumnStatus = UserBehaviorStatus.NO_SUBSCRIBED
            mSubscribersNum -= UserBehaviorStatus.SUBSCRIBE_ADD_UNITS
            //订阅数减少
            LoginUtils.subscribe_num -= UserBehaviorStatus.SUBSCRIBE_ADD_UNITS
            setColumnJoinNum()
            // Counts and status are already changed when this request goes out; the result
            // callbacks shown leave them as they are.
            mPresenter.columnUnSubscribe(mColumnId)
        } else {
            //未订阅
            mColumnStatus = UserBehaviorStatus.SUBSCRIBED
            mSubscribersNum += UserBehaviorStatus.SUBSCRIBE_ADD_UNITS
            //订阅数增加
            LoginUtils.subscribe_num += UserBehaviorStatus.SUBSCRIBE_ADD_UNITS
            setColumnJoinNum()
            mPresenter.columnSubscribe(mColumnId)
        }
    }

    /**
     * 折叠到一定程度时显示标题和顶部订阅按钮
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The title and the top subscribe button appear once the bar has scrolled past the
        // background height plus 14dp; with a 600px background and 42px from dp2px the threshold
        // is -642, so offset -650 shows them and -600 hides them. Pull-to-refresh is enabled only
        // at offset 0 or more, meaning when the bar is fully expanded.
        val isPlayScaleAnim =
            verticalOffset <= -(mOfficialBackground.height +
                    SizeUtils.dp2px(
                        this,
                        14f
                    ))
        mColumnDetailsHeadTitle.text = if (isPlayScaleAnim) mColumnTitle else ""
        mColumnDetailsStateLayout.setVisible(isPlayScaleAnim)
        //AppBarLayout展开,可刷新
        mColumnVideosRefresh.isEnablePullToRefresh = verticalOffset >= 0
    }

    // Appends the next page using the current mPageNum.
    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    /*Refresh*/
    override fun onRefreshing() {
        // Reloads from page 1; the result replaces the adapter's data.
        getDataFromNet(true)
    }

    //加载更多(需要加载更多的时候加载)
    override fun onLoadMore() {

    }

    /**
     * 订阅成功
     */
    override fun onColumnSubscribeResult() {
    }


    /**
     * 取消订阅成功
     */
    override fun onColumnUnSubscribeResult() {
    }


    /**
     * 设置人数等信息
     */
    private fun setColumnJoinNum() {
        // num2k formats the count for display; the label text is fixed.
        mColumnJoinNum.text = StringUtils.num2k(mSubscribersNum)
        mColumnJoinText.text = "Subscribers"
    }


    /**
     * 设置头部信息
     */
    private fun setHeadInfoData(bean: ColumnDetailsBean) {
        mColumnTitle = bean.title//赋值标题
        // The shown count adds both server fields together.
        mSubscribersNum = bean.subscribers_num + bean.real_subscribers_num//用户订阅数量
        // The toolbar title stays empty until the header collapses; the logo falls back to a
        // default path when bean.logo is null or empty.
        mColumnDetailsHeadTitle.text = ""
        //头像
        if (bean.logo.isNullOrEmpty()) mColumnLogo.loadUrl("headpic/default.png")
        else mColumnLogo.loadUrl(bean.logo)

        //Logo
            mColumnLogoType.setImageResource(R.mipmap.ic_cloumn_type_img_logo)

        mColumnTitleTextView.text = bean.title
        mColumnIntroduction.setFullString(bean.description)
        //设置订阅人数
        setColumnJoinNum()
    }


    /**
     * 设置订阅,可点击
     */
    private fun setSubscribeState() {
        // Not-subscribed look: the main button and the collapsed-toolbar image change together.
        mColumnStateLayout.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
        mColumnStateText.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        mColumnStateText.text = getString(R.string.subscribe_text)
        mColumnStateLogo.setImageResource(R.mipmap.ic_personal_info_follow_logo)

        mColumnDetailsStateImage.setImageResource(R.mipmap.ic_personal_head_follow_logo)
    }

    /**
     * 设置已经订阅,点击取消订阅
     */
    private fun setSubscribedState() {
        // Subscribed look, mirroring setSubscribeState for both buttons.
        mColumnStateLayout.setBackgroundResource(R.drawable.common_stroke_eeeeee_width_2_radius_8_shape)
        mColumnStateText.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        mColumnStateText.text = getString(R.string.subscribed_text)
        mColumnStateLogo.setImageResource(R.mipmap.ic_personal_info_following_logo)

        mColumnDetailsStateImage.setImageResource(R.mipmap.ic_personal_head_following_logo)
    }


    /**
     * 设置订阅状态,(未订阅/已订阅)
     */
    private fun setSubscribeStatus(bean: ColumnDetailsBean) {
        bean.subscribe_status
        // A status outside the two handled values leaves both buttons as they were.
        mColumnStatus = bean.subscribe_status
        when (mColumnStatus) {
            UserBehaviorStatus.NO_SUBSCRIBED -> {
                setSubscribeState()
            }

            UserBehaviorStatus.SUBSCRIBED -> {
                setSubscribedState()
            }
        }
    }


    /**
     * 获取专栏详情
     */
    override fun onColumnGetOneResult(bean: ColumnDetailsBean) {
        // The header is filled before the status, and setHeadInfoData also refreshes the
        // subscriber count text.
        setHeadInfoData(bean)
        //设置订阅状态
        setSubscribeStatus(bean)
    }

    /**
     * 获取专栏内容数据
     */
    override fun onColumnContentGetResult(result: DailyClipsBean?, isRefresh: Boolean) {
        // A null or empty page completes the refresh and sets the state view to 2, or ends
        // load-more, and returns before the adapter or mPageNum change, so the next load asks for
        // the same page again.
        if (result?.list == null || result.list.isEmpty()) {
            if (isRefresh) {
                mColumnVideosRefresh.refreshComplete()
                mColumnVideosStateView.viewState = 2
            } else {
                mAdapter.loadMoreEnd()
            }
            return
        }
        // Data has arrived, so state 3 or 2 switches to 0; other states are left alone.
        if (mColumnVideosStateView.viewState == 3 || mColumnVideosStateView.viewState == 2) {
            mColumnVideosStateView.viewState = 0
        }
        // Indexes restart at 0 on each page, so the items of page 2 get listIndex 0 to 8 again
        // when 9 arrive.
        result.list.forEachIndexed { index, bean ->
            bean.listIndex = index
        }
        if (isRefresh) {
            mColumnVideosRefresh.refreshComplete()
            // On refresh the old items are cleared before the new page is added, so pages never
            // mix.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.addData(result.list)
        // Only a non-empty page moves paging forward.
        mPageNum += 1
        // A non-null searchId is stored globally in LoginUtils, overwriting the previous one.
        result.searchId?.let {
            LoginUtils.column_searchId = it
        }
        // hasMore equal to 1 keeps load-more available; any other value ends it for this list.
        if (result.hasMore == 1) {//更多
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.loadMoreEnd()
        }
    }

    /**
     * 举报产品
     */
    override fun selectedBadProduct(type: Int, describe: String) {
        // The toast appears before the request is sent and whatever its result; describe is not
        // passed to the presenter.
        val toast = Toast.makeText(this, "Success", Toast.LENGTH_SHORT)
        toast.show()
        mPresenter.submitBadProduct(mColumnId,type, 2)
    }

    override fun onSubmitBadProductsResult(msg: String?) {

    }

    override fun onError(text: String, code: Int) {
        super.onError(text, code)
        // Error code 3 also puts the list state view into state 2; other codes get only the base
        // handling.
        if (code == 3) mColumnVideosStateView.viewState = 2
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player once the activity is destroyed.
        Jzvd.releaseAllVideos()
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback while the activity is not visible; onResume continues it.
        Jzvd.goOnPlayOnPause()
    }
}
