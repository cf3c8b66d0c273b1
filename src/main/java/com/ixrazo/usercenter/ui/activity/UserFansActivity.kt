/*
 * Shows a paged list of another user's followers, loaded through the presenter for the user id
 * passed in the intent, with pull-to-refresh, load-more at the bottom and a follow or unfollow
 * button on each row. The first load, pull-to-refresh, load-more and both retry buttons all go
 * through getDataFromNet, and the presenter's answers are handled in onUserFansListResult or
 * onUserFansListErrorResult. The page counter mPageNum is reset on each refresh and advanced only
 * after a non-empty page arrives. A follow change updates the row's status before the request is
 * sent, and onUserRelationshipFollowResult redraws that row.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.common.UserBehaviorStatus.Companion.FOLLOW
import com.ixrazo.baselibrary.common.UserBehaviorStatus.Companion.NO_FOLLOW
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.CommonDialogUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.baselibrary.widgets.dialog.VideoTakeOffConfirmationDialogView
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.common.UserCenterConstant.Companion.USER_FOCUS_SYSTEM_SIZE
import com.ixrazo.usercenter.common.UserCenterConstant.Companion.USER_FOCUS_SYSTEM_START_PAGE
import com.ixrazo.usercenter.data.protocol.UserFansBean
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowingBean
import com.ixrazo.usercenter.injection.component.DaggerUserFansComponent
import com.ixrazo.usercenter.injection.module.UserFansModule
import com.ixrazo.usercenter.presenter.UserFansPresenter
import com.ixrazo.usercenter.presenter.view.UserFansView
import com.ixrazo.usercenter.ui.adapter.UserFansAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.user_activity_fans.*

@PageName("other_followers")
class UserFansActivity : BaseMvpActivity<UserFansPresenter>(), UserFansView,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    EasyRefreshLayout.EasyEvent, View.OnClickListener {

    // Lazy, so the manager and adapter are built on first use in initView, once the activity can
    // act as the context.
    private val mLayoutManager by lazy { LinearLayoutManager(this) }
    private val mAdapter: UserFansAdapter by lazy { UserFansAdapter() }

    /**
     * 分页参数
     */
    private var mPageNum = USER_FOCUS_SYSTEM_START_PAGE



    /**
     * 获取数据
     * @param isRefresh 是否刷新
     */
    private fun getDataFromNet(isRefresh: Boolean) {
        // A load-more request reuses mPageNum as it stands, and onUserFansListResult has already
        // moved it past the last page received.
        if (isRefresh) {
            // The loading view replaces an error or empty view; a pull-to-refresh over content
            // keeps the content visible.
            if (mUserFansStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFansStateView.startLoading()
            }
            mPageNum = USER_FOCUS_SYSTEM_START_PAGE
        }
        // The user id falls back to 0 when the extra is missing, and isRefresh is passed on so the
        // result handler knows whether to replace the rows or append to them.
        mPresenter.getUserFansList(intent.getIntExtra("mUserFansId", 0), mPageNum, isRefresh)
    }

    override fun injectComponent() {
        DaggerUserFansComponent.builder().activityComponent(activityComponent)
            .userFansModule(UserFansModule()).build().inject(this)
        // The presenter needs this view before getDataFromNet first runs from initData, or its
        // results have nowhere to go.
        mPresenter.mView = this
    }

    override fun setContent(): Any {
        return R.layout.user_activity_fans
    }

    override fun initView() {
        setToolbar(getString(R.string.Followers), true)
        //支持刷新头部
        mUserFansRefresh.setRefreshHeadView(RefreshHeaderView(this))
        //设置加载底部
        mUserFansRefresh.loadMoreModel = LoadModel.NONE
        //设置RecyclerView
        mUserFansRecyclerView.layoutManager = mLayoutManager
        // The refresh layout's own load-more is turned off, so paging comes only from the
        // adapter's load-more listener and onLoadMore stays empty.
        mUserFansRecyclerView.adapter = mAdapter
    }

    override fun initData() {
        // The first load counts as a refresh, so it shows the loading view and starts from the
        // first page.
        getDataFromNet(true)
    }

    override fun setListener() {
        //设置Adpter设置item子项点击
        mAdapter.setOnItemChildClickListener(this)
        mUserFansRefresh.addEasyEvent(this)
        // Load-more is tied to the RecyclerView, and onLoadMoreRequested is called when the list
        // is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mUserFansRecyclerView)
        // The safe calls leave a retry button without a listener if the state view has no view for
        // that state or the button is not in it.
        mUserFansStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(
            R.id.mCommonNetWorkErrorDetectedWitheBtn
        )
            ?.setOnClickListener(this)
        mUserFansStateView.getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(
            R.id.mCommonUnknownErrorDetectedWitheBtn
        )
            ?.setOnClickListener(this)
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    // Both retry buttons reload from the first page.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                getDataFromNet(true)
            }
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter row is a UserFansBean.
        val mAdapterUserFans = adapter.data[position] as UserFansBean
        when (view.id) {
            R.id.mUserFansFollow -> {
                // A status that is neither FOLLOW nor NO_FOLLOW leaves the click with no effect.
                when (mAdapterUserFans.status) {
                    FOLLOW -> {
                        //点击取消关注
                        SensorUtils.addElementClickEvent("followers_follow", "page_title" to "other_videos", "button" to "no_follow")//神策埋点
                        // Unfollowing needs confirmation, and the row's status changes only inside
                        // the confirm callback, so dismissing the dialog leaves the row as it was.
                        // The callback ignores its own arguments and uses the captured row and
                        // position.
                        CommonDialogUtils.showVideoTakeOffConfirmationDialog(this,mAdapterUserFans.userid,NO_FOLLOW,object : VideoTakeOffConfirmationDialogView.OnVideoTakeOffConfirmationListener{
                            override fun videoTakeOffConfirmation(target_userid: Int, status: Int) {
                                //确认取消关注
                                mAdapterUserFans.status = NO_FOLLOW
                                mPresenter.setUserRelationshipFollow(
                                    mAdapterUserFans.userid,
                                    NO_FOLLOW,
                                    position
                                )
                            }
                        })
                    }
                    NO_FOLLOW -> {
                        //点击关注
                        SensorUtils.addElementClickEvent("followers_follow", "page_title" to "other_videos", "button" to "follow")//神策埋点
                        // Following takes effect at once with no dialog, and the row is redrawn
                        // only once the result arrives.
                        mAdapterUserFans.status = FOLLOW
                        mPresenter.setUserRelationshipFollow(
                            mAdapterUserFans.userid,
                            FOLLOW,
                            position
                        )
                    }
                }
            }
            R.id.mUserFansHeadImage -> {
                // Tapping your own avatar does nothing.
                if (mAdapterUserFans.userid == LoginUtils.getUserId()) {
                    return
                }
                // The profile screen is started by its class name string, with the tapped user's
                // id as target_user_id.
                startAct("com.zj.rebuild.personal.PersonalInfoActivity",Pair("target_user_id",mAdapterUserFans.userid))
            }
        }
    }

    override fun onLoadMoreRequested() {
        getDataFromNet(false)
    }

    // Stays empty because the refresh layout's load-more is turned off in initView.
    override fun onLoadMore() {
    }

    override fun onRefreshing() {
        getDataFromNet(true)
    }

    override fun onUserFansListResult(result: List<UserFansBean>, isRefresh: Boolean) {
        // An empty page after a refresh clears the old rows and shows the empty view, while an
        // empty later page ends load-more and keeps the rows already listed.
        if (result.isEmpty()) {
            mUserFansRefresh.refreshComplete()
            // An empty refresh drops the old rows.
            if (isRefresh) {
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            //正在上拉加载且结果为空，结束加载更多
            if (mAdapter.isLoading) {
                mAdapter.loadMoreEnd()
            }
            //如果是空，并且没有添加内容，就显示无数据
            if (mAdapter.data.isNullOrEmpty()) {
                mUserFansStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
        } else {
            //显示内容界面
            if (mUserFansStateView.viewState != CcMultiStateView.ViewState.CONTENT) {
                mUserFansStateView.viewState = CcMultiStateView.ViewState.CONTENT
            }
            //判断是否是刷新状态
            if (isRefresh) {
                mUserFansRefresh.refreshComplete()
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
            }
            //添加末尾
            mAdapter.addData(result)
            // The counter moves on only after rows arrive, so an empty or failed request asks for
            // the same page next time.
            mPageNum++

            if (result.size < USER_FOCUS_SYSTEM_SIZE) {
                //已经加载全部，没有更多数据
                mAdapter.loadMoreEnd()
            } else {
                //分页加载完毕，预备下一页
                mAdapter.loadMoreComplete()
            }
        }
    }

    override fun onUserFansListErrorResult(isNetWorkErr: Boolean) {
        mUserFansRefresh.refreshComplete()
        // Resets the footer to a failed state so the user can retry the same page.
        if (mAdapter.isLoading) {
            mAdapter.loadMoreFail()
        }
        //显示错误界面
        // Rows already listed stay; a failed later page is retried from the load-more row.
        if (mAdapter.data.isNullOrEmpty())
            mUserFansStateView.viewState = if (isNetWorkErr) {
                CcMultiStateView.ViewState.NETWORK_ERROR
            } else {
                CcMultiStateView.ViewState.ERROR
            }
    }

    override fun onUserRelationshipFollowResult(status: Int, position: Int) {
        // The status was already set on the row in onItemChildClick, so redrawing the item at the
        // click position is enough to show it.
        ToastUtils.showAccountToast(this,getString(R.string.Success))
        mAdapter.notifyItemChanged(position)
    }

    // Left empty because this screen does not use follower results.
    override fun onFollower(userFollowerBean: UserFollowerBean) {
    }

    // Left empty because this screen does not use following results.
    override fun onFollowing(userFollowingBean: UserFollowingBean) {
    }
}
