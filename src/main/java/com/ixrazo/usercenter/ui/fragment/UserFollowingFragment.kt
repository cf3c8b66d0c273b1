/*
 * Shows a paged list of the users that the logged-in user follows, using the presenter inherited
 * from UserFansFragment. Pull-to-refresh and the adapter's load-more both call refreshData, which
 * requests page mPageNum. onFollowing receives each page, fills the adapter, advances the page
 * number and tells the adapter whether more pages remain. Tapping a follow button flips that
 * item's followStatus and sends the matching request. onUserRelationshipFollowResult then reads
 * isFollow and mPosition, both set on the tap, to adjust the stored follower count and redraw the
 * row.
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
import com.ixrazo.usercenter.data.protocol.UserFollowingBean
import com.ixrazo.usercenter.data.protocol.UserFollowingContent
import com.ixrazo.usercenter.ui.activity.UserCenterFollowerActivity
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowingAdapter
import kotlinx.android.synthetic.main.user_fragment_following.*

class UserFollowingFragment : UserFansFragment(),
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    EasyRefreshLayout.EasyEvent{

    // Scratch list that is rebuilt for every page and passed to addData. It is created in
    // initView, so initView must run before any onFollowing call.
    private lateinit var mList : MutableList<UserFollowingContent>
    // mPosition and isFollow hold only the most recent tap and are read later by
    // onUserRelationshipFollowResult.
    private var mPosition = 0
    private var isFollow = false

    private val mLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    private val mAdapter by lazy {
        UserCenterFollowingAdapter()
    }

    private val mPageSize = 10
    // Next page to request, starting at 1. A refresh resets it to 1, and each non-empty page adds
    // one, so after two pages it is 3.
    private var mPageNum = 1


    override fun getLayoutId(): Int {
        return R.layout.user_fragment_following
    }

    override fun initSomeData() {
        refreshData(true)
    }

    override fun initView() {
        mList = ArrayList()
        mUserFansRecyclerView.layoutManager = mLayoutManager
        mUserFansRecyclerView.adapter = mAdapter
        mUserFollowingRefresh.setRefreshHeadView(RefreshHeaderView(activity!!))
        // The refresh layout's own bottom loading is turned off because paging comes from the
        // adapter's load-more listener, which is why onLoadMore is empty.
        mUserFollowingRefresh.setLoadMoreModel(LoadModel.NONE)
    }

    override fun setListener() {
        mAdapter.onItemChildClickListener = this
        mAdapter.setOnLoadMoreListener(this,mUserFansRecyclerView)
        mUserFollowingRefresh.addEasyEvent(this)
    }

    override fun onFollowing(userFollowingBean: UserFollowingBean, isRefresh: Boolean) {
        super.onFollowing(userFollowingBean, isRefresh)
        // An empty page ends here, before the page number advances, so on a refresh the tab count
        // is set to 0, and the next request asks for the same page again.
        if (userFollowingBean.content.isEmpty()){
            if (isRefresh) {
                mUserFollowingRefresh.refreshComplete()
                (activity as UserCenterFollowerActivity).setTabNum(-1,0)
                mUserFollowingStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
            }
            mAdapter.loadMoreEnd()
            return
        } else {
            if (mUserFollowingStateView.viewState == MultiStateView.VIEW_STATE_LOADING) mUserFollowingStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
        if (isRefresh) {
            mUserFollowingRefresh.refreshComplete()
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        mList.clear()
        (activity as UserCenterFollowerActivity).setTabNum(-1, userFollowingBean.total)
        for (content in userFollowingBean.content) {
            val userid = content.userid
            val userid1 = content.userid
            val nickName = content.nickName
            val introduction = content.introduction ?: ""
            // A null avatar falls back to a fixed default image path, and a null introduction
            // becomes an empty string.
            val avator = content.avator ?: "headpic/default.png"
            // Every copy starts with followStatus true, so the button begins in the followed state
            // and the first tap sends status 0.
            mList.add(UserFollowingContent().also { it.userid = userid; it.nickName = nickName; it.introduction = introduction; it.avator = avator; it.followStatus = true })
        }
        mAdapter.addData(mList)
        mPageNum += 1
        // A short page is treated as the last one. With 7 items and a page size of 10, loading
        // ends here. A full page of 10 keeps load-more on, and an empty next page then ends it
        // through the empty branch.
        if (userFollowingBean.content.size < mPageSize) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The position indexes the adapter's whole data list, which holds all pages loaded so far.
        val content = adapter.data[position] as UserFollowingContent
        mPosition = position
        when (view?.id) {
            R.id.mUserFansFollow -> {
                // Follow
                val followStatus = content.followStatus
                // The flag is flipped before the request is sent, with 0 for unfollow and 1 for
                // follow. The row is redrawn only later, in the result callback.
                if (followStatus) {
                    isFollow = false
                    content.followStatus = false
                    mPresenter.setUserRelationshipFollow(
                            userid = LoginUtils.getUserid(),
                            token = LoginUtils.getToken(),
                            target_userid = content.userid,
                            status = 0
                    )
                } else if (!followStatus) {
                    isFollow = true
                    content.followStatus = true
                    mPresenter.setUserRelationshipFollow(
                            userid = LoginUtils.getUserid(),
                            token = LoginUtils.getToken(),
                            target_userid = content.userid,
                            status = 1
                    )
                }
            }
            R.id.mUserFansInfoLayout, R.id.mUserFansHeadImage -> {
                ARouter.getInstance()
                    .build("/UserCenter/PersonalCenter")
                    .withInt("target_userid", content.userid)
                    .navigation()
            }
        }
    }

    override fun onLoadMore() {
    }

    override fun onLoadMoreRequested() {
        refreshData(false)
    }

    override fun onRefreshing() {
        refreshData(true)
    }

    // A refresh shows the loading state and restarts at page 1. A load-more keeps the current page
    // number, which onFollowing has already advanced.
    private fun refreshData(isRefresh : Boolean) {
        if (isRefresh) {
            mUserFollowingStateView.startLoading2()
            mPageNum = 1
        }
        mPresenter.getFollowing(
            userid = LoginUtils.getUserid(),
            token = LoginUtils.getToken(),
            pageNum = mPageNum,
            pageSize = mPageSize,
            isRefresh = isRefresh
        )
    }



    override fun onUserRelationshipFollowResult() {
        Toast.makeText(requireActivity(),"Success",Toast.LENGTH_SHORT).show()
        // Adds one to the stored follower count or takes one away, depending on which direction
        // the last tap chose.
        LoginUtils.followers_num = if (isFollow) (LoginUtils.followers_num + 1) else (LoginUtils.followers_num - 1)
        mAdapter.notifyItemChanged(mPosition)
    }
}
