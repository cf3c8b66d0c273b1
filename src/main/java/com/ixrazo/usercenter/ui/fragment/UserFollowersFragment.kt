/*
 * Shows a paged list of the users who follow the current user, with pull-to-refresh and load-more
 * paging. refreshData asks the presenter for a page, and the presenter answers through onFollower,
 * which fills the adapter, updates the host activity's tab count and advances mPageNum. A tap on a
 * row's follow button flips that row's status at once and sends a relationship request.
 * onUserRelationshipFollowResult then uses isFollow and mPosition, both saved at the tap, to
 * adjust LoginUtils.followers_num and redraw that row. The host activity must be a
 * UserCenterFollowerActivity, because it is cast to one.
 */
package com.ixrazo.usercenter.ui.fragment

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.ixrazo.baselibrary.ext.startLoading2
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.RefreshHeaderView
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.UserFollowerBean
import com.ixrazo.usercenter.data.protocol.UserFollowerContent
import com.ixrazo.usercenter.ui.activity.UserCenterFollowerActivity
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowedAdapter
import kotlinx.android.synthetic.main.user_fragment_follower.*

class UserFollowersFragment : UserFansFragment(),
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, EasyRefreshLayout.EasyEvent {

    override fun getLayoutId() = R.layout.user_fragment_follower

    private val mLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    private val mAdapter: UserCenterFollowedAdapter by lazy {
        UserCenterFollowedAdapter()
    }

    // A returned page with fewer items than this is taken as the last page.
    private val mPageSize = 10
    // The 1-based number of the next page to request. It is reset to 1 on refresh and raised by
    // one after each non-empty page, so after the first full page it is 2.
    private var mPageNum = 1
    // The row of the most recent follow tap, kept for redrawing once the request result comes
    // back.
    private var mPosition = 0
    // The direction of the most recent toggle; the result callback uses it to choose between
    // increment and decrement.
    private var isFollow = false

    override fun initSomeData() {
        refreshData(true)
    }

    private fun refreshData(isRefresh: Boolean) {
        if (isRefresh) {
            // The loading state is shown only for a full refresh; onFollower moves it to content
            // or empty.
            mUserFansStateView.startLoading2()
            mPageNum = 1
        }
        mPresenter.getFollower(LoginUtils.userid, LoginUtils.token, mPageNum, mPageSize, isRefresh)
    }

    override fun initView() {
        with(mUserFansRefresh) {
            setRefreshHeadView(RefreshHeaderView(activity!!))
            // The refresh layout's own load-more is off; paging comes from the adapter's load-more
            // listener registered in setListener.
            setLoadMoreModel(LoadModel.NONE)
        }

        with(mUserFansRecyclerView) {
            layoutManager = mLayoutManager
            adapter = mAdapter
        }
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mUserFansRefresh.addEasyEvent(this)
        mAdapter.setOnLoadMoreListener(this, mUserFansRecyclerView)
    }


    /**
     * 已关注我的用户
     */
    override fun onFollower(userFollowerBean: UserFollowerBean, isRefresh: Boolean) {

        // An empty page stops further load-more. On a refresh it also ends the spinner, sets the
        // tab count to 0 and shows the empty state.
        if (userFollowerBean.content.isEmpty()) {
            if (isRefresh) {
                mUserFansRefresh.refreshComplete()
                (activity as UserCenterFollowerActivity).setTabNum(0, -1)
                mUserFansStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            }
            mAdapter.loadMoreEnd()
            return
        } else if (mUserFansStateView.viewState == MultiStateView.VIEW_STATE_LOADING) {
            mUserFansStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
        }

        (activity as UserCenterFollowerActivity).setTabNum(userFollowerBean.total, -1)

        // On a refresh the old rows are cleared before the new page is appended.
        if (isRefresh) {
            mUserFansRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }

        mAdapter.addData(userFollowerBean.content)

        mPageNum++

        if (userFollowerBean.content.size < mPageSize) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val bean = adapter.data[position] as UserFollowerContent
        // The position is saved because the follow result arrives later through a separate
        // callback.
        mPosition = position
        when (view?.id) {
            R.id.mUserFansFollow -> {
                // Toggle follow state: 0 = unfollow, 1 = follow
                when (bean.followStatus) {
                    true -> {
                        isFollow = false
                        // The status is flipped locally before the server answers; the row is
                        // redrawn only in the success callback.
                        bean.followStatus = false

                        mPresenter.setUserRelationshipFollow(
                            LoginUtils.userid, LoginUtils.token, bean.userid,
                            0
                        )

                    }
                    false -> {
                        isFollow = true
                        bean.followStatus = true

                        mPresenter.setUserRelationshipFollow(
                            LoginUtils.userid, LoginUtils.token, bean.userid,
                            1
                        )

                    }
                }
            }

            R.id.mUserFansHeadImage -> {
                // Opens the tapped user's personal page, passing their user id.
                ARouter.getInstance().build("/UserCenter/PersonalCenter").withInt("target_userid", bean.userid).navigation()
            }
        }
    }

    override fun onRefreshing() {
        refreshData(true)
    }

    // Left empty because the refresh layout's load-more is disabled.
    override fun onLoadMore() {}

    override fun onLoadMoreRequested() {
        refreshData(false)
    }

    override fun onUserRelationshipFollowResult() {
        Toast.makeText(requireActivity(), "Success", Toast.LENGTH_SHORT).show()

        if (isFollow) {
            // A follow tap counts up and an unfollow tap counts down, based on the last toggle.
            LoginUtils.followers_num++
        } else {
            LoginUtils.followers_num--
        }

        mAdapter.notifyItemChanged(mPosition)
    }


}
