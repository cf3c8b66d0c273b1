/*
 * Shows the users that one user follows, fetched page by page through the presenter, with
 * pull-to-refresh, load-more, and a follow or unfollow button on each row. Every fetch goes
 * through getDataFromNet, which is called from initData, pull-to-refresh, the two error-view retry
 * buttons and the adapter's load-more. The presenter answers through onUserFollowListResult or
 * onUserFollowListErrorResult, which fill the adapter and switch the multi-state view. mPageNum is
 * the shared paging state: it is reset on refresh and advanced only after a page that has rows.
 * Follow changes update the row's bean first, and the row is redrawn when the presenter reports
 * the result.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.dialog.VideoTakeOffConfirmationDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant
import com.ixrazo.usercenter.data.protocol.UserFollowBean
import com.ixrazo.usercenter.injection.component.DaggerUserFollowingComponent
import com.ixrazo.usercenter.injection.module.UserFollowingModule
import com.ixrazo.usercenter.presenter.UserFollowingPresenter
import com.ixrazo.usercenter.presenter.view.UserFollowingView
import com.ixrazo.usercenter.ui.adapter.UserFollowAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.user_activity_following.*
import kotlin.to

@PageName("other_following")
class UserFollowingActivity : BaseMvpActivity<UserFollowingPresenter>(), UserFollowingView,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    EasyRefreshLayout.EasyEvent, View.OnClickListener {


    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter by lazy { UserFollowAdapter() }

    // Next page to request. A failed or empty page leaves it unchanged, so the next load-more asks
    // for the same page again.
    private var mPageNum = UserCenterConstant.USER_FOCUS_SYSTEM_START_PAGE


    // When isRefresh is false, the current mPageNum is requested with no reset. The user id comes
    // from the "mUserFollowId" intent extra and falls back to 0 when that extra is missing. The
    // presenter passes isRefresh back to the result callbacks, which use it to decide whether to
    // drop the old rows.
    private fun getDataFromNet(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading view replaces an error or empty view; a pull-to-refresh over content
            // keeps the content visible.
            if (mUserFollowingStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFollowingStateView.startLoading()
            }
            mPageNum = UserCenterConstant.USER_FOCUS_SYSTEM_START_PAGE
        }
        mPresenter.getUserFollowList(intent.getIntExtra("mUserFollowId", 0), mPageNum, isRefresh)
    }


    override fun initData() {
        getDataFromNet(true)
    }


    override fun initView() {
        setToolbar(getString(R.string.Following), true)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        mUserFollowingRecyclerView.layoutManager = mLayoutManager
        mUserFollowingRecyclerView.adapter = mAdapter
        mUserFollowingRefresh.setRefreshHeadView(RefreshHeaderView(this))
        // Only the adapter's load-more listener drives paging, because the refresh layout's own
        // load-more is turned off here; that is why onLoadMore stays empty.
        mUserFollowingRefresh.setLoadMoreModel(LoadModel.NONE)
    }


    override fun injectComponent() {
        DaggerUserFollowingComponent.builder()
            .activityComponent(activityComponent)
            .userFollowingModule(UserFollowingModule())
            .build()
            .inject(this)
        // The presenter's callbacks reach this activity through mView, which is set here after
        // injection.
        mPresenter.mView = this
    }


    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mUserFollowingRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mUserFollowingRecyclerView)

        // If the state view has no view for a state, the ?. chain ends and that retry button gets
        // no listener.
        mUserFollowingStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
            ?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)
            ?.setOnClickListener(this)

        mUserFollowingStateView.getView(CcMultiStateView.ViewState.ERROR)
            ?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)
            ?.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Both retry buttons do a full refresh from the start page, so the loading view
            // replaces the error view.
            R.id.mCommonUnknownErrorDetectedWitheBtn,
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> getDataFromNet(true)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects every adapter item to be a UserFollowBean.
        val userFollowBean = adapter.data[position] as UserFollowBean
        when (view.id) {
            R.id.mUserFollowingFollow -> when (userFollowBean.status) {
                UserBehaviorStatus.NO_FOLLOW -> {
                    SensorUtils.addElementClickEvent(
                        "following_follow",
                        "page_title" to "other_videos",
                        "elementContent" to "follow"
                    )
                    // The bean's status changes before the request. The row shows it once
                    // onUserRelationshipFollowResult calls notifyItemChanged(position).
                    userFollowBean.status = UserBehaviorStatus.FOLLOW
                    mPresenter.setUserRelationshipFollow(
                        userFollowBean.userid,
                        UserBehaviorStatus.FOLLOW,
                        position
                    )
                }
                UserBehaviorStatus.FOLLOW -> {
                    SensorUtils.addElementClickEvent(
                        "following_follow",
                        "page_title" to "other_videos",
                        "elementContent" to "no_follow"
                    )
                    // Unfollowing needs confirmation. The status change and the request run only
                    // inside the listener. They use the bean's own userid and NO_FOLLOW, not the
                    // listener's arguments.
                    CommonDialogUtils.showVideoTakeOffConfirmationDialog(
                        this,
                        userFollowBean.userid,
                        UserBehaviorStatus.NO_FOLLOW,
                        object : VideoTakeOffConfirmationDialogView.OnVideoTakeOffConfirmationListener {
                            override fun videoTakeOffConfirmation(
                                target_userid: Int,
                                status: Int
                            ) {
                                userFollowBean.status = UserBehaviorStatus.NO_FOLLOW
                                mPresenter.setUserRelationshipFollow(
                                    userFollowBean.userid,
                                    UserBehaviorStatus.NO_FOLLOW,
                                    position
                                )
                            }
                        })

                }
            }
            // Opens the personal info screen by its class name and passes the tapped row's userid
            // as "target_user_id".
            R.id.mUserFollowingHeadImage -> startAct(
                this,
                "com.zj.rebuild.personal.PersonalInfoActivity",
                "target_user_id" to userFollowBean.userid
            )

        }
    }

    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    override fun onLoadMore() {
    }


    override fun onUserFollowListResult(result: List<UserFollowBean>, isRefresh: Boolean) {
        // An empty page leaves mPageNum unchanged, and on a refresh drops the old rows. The empty
        // view is shown only when the adapter has no rows at all.
        if (result.isEmpty()) {
            mUserFollowingRefresh.refreshComplete()
            if (isRefresh) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            //如果是加载更多
            if (mAdapter.isLoading) {
                mAdapter.loadMoreEnd()
            }
            if (mAdapter.data.isNullOrEmpty()) {
                mUserFollowingStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
            return
        }
        if (mUserFollowingStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
            mUserFollowingStateView.viewState = CcMultiStateView.ViewState.CONTENT
        }


        // A refresh clears the old rows before the new page is appended, so a refresh never mixes
        // in earlier pages.
        if (isRefresh) {
            mUserFollowingRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mAdapter.addData(result)
        // For example, if the start page is S, a first refresh that returns rows leaves the next
        // load-more asking for S+1.
        mPageNum++
        if (result.size < UserCenterConstant.USER_FOCUS_SYSTEM_SIZE) {
            // A short page ends paging. If the page size constant were 20, a page of 7 rows ends
            // paging here, while a page of 20 calls loadMoreComplete and allows another request.
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    // Stops the refresh spinner in every case. For a failed load-more, loadMoreFail leaves
    // mPageNum as it was, so a retry asks for the same page.
    override fun onUserFollowListErrorResult(isNetWorkErr: Boolean) {
        mUserFollowingRefresh.refreshComplete()
        if (mAdapter.isLoading) {
            mAdapter.loadMoreFail()
        }
        // Rows already listed stay; a failed later page is retried from the load-more row.
        if (mAdapter.data.isNullOrEmpty())
            mUserFollowingStateView.viewState = if (isNetWorkErr)
                CcMultiStateView.ViewState.NETWORK_ERROR
            else
                CcMultiStateView.ViewState.ERROR
    }

    // The status argument is not used here, because the bean was already changed before the
    // request; this only redraws the row.
    override fun onUserRelationshipFollowResult(status: Int, position: Int) {
        ToastUtils.showAccountToast(this, getString(R.string.Success))
        mAdapter.notifyItemChanged(position)
    }

    override fun setContent() = R.layout.user_activity_following


    override fun hasToolbar() = true


}
