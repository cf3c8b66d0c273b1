/*
 * Shows a paged list of followed users inside a pull-to-refresh layout, wrapped by a state view
 * that switches between loading, content, empty and error views. Every load goes through
 * refreshData: opening the screen, pulling to refresh, tapping an error view's retry button or
 * scrolling to the list's end. refreshData asks the presenter for page mPageNum, and the presenter
 * answers through onFollowing or onFollowingError with the same isRefresh flag. mPageNum is the
 * shared paging state. injectComponent has to run before any load, because it supplies mPresenter
 * and points the presenter's view back at this activity.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserFollowingBean
import com.ixrazo.usercenter.data.protocol.UserFollowingContent
import com.ixrazo.usercenter.injection.component.DaggerUserCenterFollowingComponent
import com.ixrazo.usercenter.injection.module.UserCenterFollowingModule
import com.ixrazo.usercenter.presenter.UserCenterFollowingPresenter
import com.ixrazo.usercenter.presenter.view.UserCenterFollowingView
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowingAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.user_center_following_activity_layout.*

@PageName("my_following")
class UserCenterFollowingActivity : BaseMvpActivity<UserCenterFollowingPresenter>(),
    UserCenterFollowingView, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener , EasyRefreshLayout.EasyEvent , View.OnClickListener {

    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: UserCenterFollowingAdapter by lazy { UserCenterFollowingAdapter() }
    // Page to request next. It is reset to the start page on refresh and advanced only after a
    // non-empty page arrives.
    private var mPageNum = UserCenterConstant.USER_FOCUS_SYSTEM_START_PAGE

    /**
     * true restarts from the first page, false loads the next page
     */
    private fun refreshData(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading view replaces an error or empty view. A pull-to-refresh over shown rows
            // keeps them visible instead of swapping in the loading view.
            if (mUserFollowingStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFollowingStateView.startLoading()
            }
            mPageNum = UserCenterConstant.USER_FOCUS_SYSTEM_START_PAGE
        }
        // For a load-more, the last successful onFollowing has already advanced mPageNum, so this
        // asks for the following page. A failed request leaves it unchanged, so a retry asks for
        // the same page again.
        mPresenter.getFollowing(mPageNum, isRefresh)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    // Left empty because the refresh layout's own load-more is switched off in initView; paging is
    // driven by the adapter's onLoadMoreRequested instead.
    override fun onLoadMore() {
    }

    override fun initData() {
        refreshData(true)
    }

    override fun setContent(): Any? {
        return R.layout.user_center_following_activity_layout
    }

    override fun initView() {
        setToolbar(getString(R.string.Following), true)
        mUserFansRecyclerView.layoutManager = mLayoutManager
        mUserFansRecyclerView.adapter = mAdapter
        mUserFollowingRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // LoadModel.NONE leaves all paging to the adapter's load-more row.
        mUserFollowingRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mUserFansRecyclerView)
        mUserFollowingRefresh.addEasyEvent(this)
        // The retry buttons sit inside the error views, and both the view and the button lookups
        // are null-guarded so a missing layout is skipped.
        mUserFollowingStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.let {
            it.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
                ?.setOnClickListener(this)
        }
        mUserFollowingStateView.getView(CcMultiStateView.ViewState.ERROR)?.let {
            it.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
                ?.setOnClickListener(this)
        }
    }

    override fun injectComponent() {
        DaggerUserCenterFollowingComponent.builder()
            .activityComponent(activityComponent)
            .userCenterFollowingModule(UserCenterFollowingModule())
            .build().inject(this)
        // The presenter reports results back through mView, so this must be set before refreshData
        // runs.
        mPresenter.mView = this
    }

    override fun onRefreshing() {
        refreshData(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                refreshData(true)
            }
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                refreshData(true)
            }
        }
    }

    override fun onFollowing(userFollowingBean: UserFollowingBean?, isRefresh: Boolean) {
        if (isRefresh) {
            mUserFollowingRefresh.refreshComplete()
            // A refresh drops the old rows before its first page is added, so rows are not listed
            // twice.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }

        if (userFollowingBean != null && !userFollowingBean.content.isNullOrEmpty()) {
            if (mUserFollowingStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFollowingStateView.viewState = CcMultiStateView.ViewState.CONTENT
            }
            mAdapter.addData(userFollowingBean.content)
            mPageNum++
            if (userFollowingBean.content.size < UserCenterConstant.USER_FOCUS_SYSTEM_SIZE) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        } else {
            // An empty page during load-more ends paging. The EMPTY view is shown only when no
            // rows are listed at all.
            if (mAdapter.isLoading) {
                mAdapter.loadMoreEnd()
            }
            if ( mAdapter.data.isNullOrEmpty()) {
                //EMPTY DATA
                mUserFollowingStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
        }
    }

    override fun onFollowingError(isNetWorkErr: Boolean) {
        mUserFollowingRefresh.refreshComplete()
        if (mAdapter.isLoading) {
            mAdapter.loadMoreFail()
        }
        // Rows already listed stay; a failed later page is retried from the load-more row.
        if (mAdapter.data.isNullOrEmpty())
            mUserFollowingStateView.viewState = if (isNetWorkErr) {
                CcMultiStateView.ViewState.NETWORK_ERROR
            } else {
                CcMultiStateView.ViewState.ERROR
            }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The cast assumes every adapter item is a UserFollowingContent.
        val userFollowingContent = adapter.data[position] as UserFollowingContent
        when (view?.id) {
            R.id.mUserFollowingHeadImage -> {
                // Opens the tapped user's profile screen by class name, passing that user's id as
                // target_user_id.
                startAct(
                    "com.zj.rebuild.personal.PersonalInfoActivity",
                    "target_user_id" to userFollowingContent.userid
                )
            }
        }
    }

    override fun onLoadMoreRequested() {
        refreshData(false)
    }
}
