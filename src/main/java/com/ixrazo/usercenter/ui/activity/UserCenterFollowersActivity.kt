/*
 * Shows the signed-in user's followers as a paged list with pull-to-refresh, load-more and empty
 * or error states, plus an audience count with an increment badge. Every load goes through
 * refreshData, which asks the presenter for one page of followers and for the audience count. The
 * presenter answers through onFollower, onFollowerError and setAudienceNum. mPageNum is shared
 * state across these calls: a refresh resets it, and it advances only after a non-empty page is
 * added.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowerContent
import com.ixrazo.usercenter.injection.component.DaggerUserCenterFollowersComponent
import com.ixrazo.usercenter.injection.module.UserCenterFollowersModule
import com.ixrazo.usercenter.presenter.UserCenterFollowersPresenter
import com.ixrazo.usercenter.presenter.view.UserCenterFollowersView
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowedAdapter
import com.ixrazo.usercenter.widgets.dialog.AudienceTipsPop
import com.zj.provider.common.getContentView
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.DrawableTextView
import kotlinx.android.synthetic.main.user_center_follower_activity_layout.*

/**
 * 我的粉丝页面
 */

@PageName("my_followers")
class UserCenterFollowersActivity : BaseMvpActivity<UserCenterFollowersPresenter>(),
        UserCenterFollowersView, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent, View.OnClickListener {


    // Kept so that onDestroy can dismiss a tips popup that is still showing; each tap on the
    // toolbar help icon replaces it.
    private var mAudienceTipsPop: AudienceTipsPop? = null

    private val mLayoutManager by lazy { LinearLayoutManager(this) }

    private val mAdapter by lazy { UserCenterFollowedAdapter() }

    // Page to request next; refreshData resets it on refresh and onFollower increments it after
    // adding rows.
    private var mPageNum = UserCenterConstant.USER_FOCUS_SYSTEM_START_PAGE

    override fun injectComponent() {
        DaggerUserCenterFollowersComponent
                .builder()
                .activityComponent(activityComponent)
                .userCenterFollowersModule(UserCenterFollowersModule())
                .build()
                .inject(this)

        // The presenter reports back through mView, so this must be set before initData starts the
        // first request.
        mPresenter.mView = this
    }


    override fun setContent(): Any? {
        return R.layout.user_center_follower_activity_layout
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun initView() {
        setToolbar(getString(R.string.Followers), true, "", 0, R.drawable.icon_audience_help)
        mUserFansAudienceNum?.setOnClickListener(this)
        mUserFansRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // The refresh layout's own load-more is off; paging is driven by the adapter's load-more
        // listener set in setListener.
        mUserFansRefresh.setLoadMoreModel(LoadModel.NONE)
        mUserFansRecyclerView.layoutManager = mLayoutManager
        mUserFansRecyclerView.adapter = mAdapter
    }


    // isRefresh true restarts from the start page, and false requests the page held in mPageNum.
    // The audience count is requested in both cases, so every load-more also reloads it.
    private fun refreshData(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading view replaces an error or empty view. A pull-to-refresh over existing
            // content keeps that content visible.
            if (mUserFansStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFansStateView.startLoading()
            }
            mPageNum = UserCenterConstant.USER_FOCUS_SYSTEM_START_PAGE
        }
        mPresenter.getFollower(mPageNum, isRefresh)
        mPresenter.getAudience()
    }

    private fun showAudienceIncrement() {
        // The increment comes from the launching intent, and a missing extra gives 0. For example,
        // 5 shows the badge with num2k(5), while 0 or a negative value hides it.
        val increment = intent.getIntExtra(KEY_AUDIENCE_INCREMENT, 0)
        mUserFansAudienceUpNum?.let {
            if (increment > 0)
                setNotGone(it, true)
            else
                setNotGone(it, false)
        }
        // The text is set even when the badge is hidden.
        mUserFansAudienceUpNum?.text = (StringUtils.num2k(increment))
    }

    override fun initData() {
        refreshData(true)
    }


    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mUserFansRefresh?.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mUserFansRecyclerView)
        // Only the retry buttons inside the network-error and error views are wired here;
        // emptyView holds the network-error view, and both buttons route to onClick.
        val emptyView = mUserFansStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
        emptyView?.let { view ->
            view.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        }
        val errorView = mUserFansStateView.getView(CcMultiStateView.ViewState.ERROR)
        errorView?.let { view ->
            view.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
        }
    }

    override fun onClick(v: View) {
        // A tap that DoubleClickUtils reports as a double click is dropped, so a retry or
        // navigation does not fire twice.
        if (DoubleClickUtils.isDoubleClick(v)) {
            return
        }
        when (v.id) {
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                refreshData(true)
            }
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                refreshData(true)
            }
            R.id.mUserFansAudienceNum -> {
                // Once the audience page is opened, the increment badge is hidden, and dropping the
                // extra keeps it hidden when the audience count reloads.
                mUserFansAudienceUpNum?.let { setNotGone(it, false) }
                intent.removeExtra(KEY_AUDIENCE_INCREMENT)
                SensorUtils.addElementClickEvent("audience", "my_followers")
                // The audience screen is opened by its class name as a string, so there is no
                // compile-time link to it.
                startAct(this, "com.zj.rebuild.user.UserAudienceActivity")
            }
        }
    }

    override fun onDestroy() {
        mAudienceTipsPop?.dismiss()
        super.onDestroy()
    }

    override fun onFollower(userFollowerBean: UserFollowerBean?, isRefresh: Boolean) {
        // A null or empty page ends load-more if one is pending, and on a refresh drops the old
        // rows. The empty state is shown only when nothing is listed, so an empty later page keeps
        // the rows already shown.
        if (userFollowerBean == null || userFollowerBean.content.isEmpty()) {
            mUserFansRefresh.refreshComplete()
            if (isRefresh) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            if (mAdapter.isLoading) {
                mAdapter.loadMoreEnd()
            }
            if (mAdapter.data.isNullOrEmpty())
                mUserFansStateView.viewState = CcMultiStateView.ViewState.EMPTY
            return
        }
        // The state is only assigned when it differs, so a normal page keeps the content view as
        // it is.
        if (mUserFansStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mUserFansStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }
        if (isRefresh) {
            mUserFansRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.addData(userFollowerBean.content)
        // The page number advances only after rows are added. An empty or failed page leaves it
        // unchanged, so a retried load-more asks for the same page again.
        mPageNum++
        if (userFollowerBean.content.size < UserCenterConstant.USER_FOCUS_SYSTEM_SIZE) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }

    }

    override fun setAudienceNum(num: Int) {
        // The badge is worked out again on every audience result by re-reading the intent extra.
        showAudienceIncrement()
        mUserFansAudienceNum?.text = StringUtils.num2k(num)
    }

    override fun onFollowerError(isNetWorkErr: Boolean) {
        mUserFansRefresh.refreshComplete()
        if (mAdapter.isLoading) {
            mAdapter.loadMoreFail()
        }
        // Each error state has its own retry button, and both buttons restart from the first page.
        // Rows already listed stay; a failed later page is retried from the load-more row.
        if (mAdapter.data.isNullOrEmpty())
            mUserFansStateView.viewState = if (isNetWorkErr)
                CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The cast assumes every row in the adapter is a UserFollowerContent.
        val item = adapter.data[position] as UserFollowerContent
        when (view?.id) {
            R.id.mUserFansHeadImage -> {
                // Only the avatar child view is handled; it opens the profile screen with the
                // follower's userid under target_user_id.
                startAct(this, "com.zj.rebuild.personal.PersonalInfoActivity" ,"target_user_id" to item.userid)
            }
        }
    }

    override fun onLoadMoreRequested() {
        refreshData(false)
    }

    override fun onRefreshing() {
        refreshData(true)
    }

    // Left empty because the refresh layout's load-more model is NONE, so paging never arrives
    // through this callback.
    override fun onLoadMore() {
    }

    override fun onToolBarRightImageClick() {
        // The popup is anchored to the content view, and the reference is kept for dismissal in
        // onDestroy.
        mAudienceTipsPop = AudienceTipsPop.show(getContentView())
    }

    companion object {
        /**
         * Intent extra that showAudienceIncrement reads and that onClick removes once the audience
         * page is opened.
         */
        const val KEY_AUDIENCE_INCREMENT = "key_audience_increment"
    }
}
