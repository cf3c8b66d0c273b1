/*
 * Shows short videos from followed accounts, falling back to a list of recommended users when the
 * followed feed comes back empty. getFollowVideos fetches the feed and then always hands off to
 * getRecommendFollowUser on refresh, whose callback finishes the refresh, validates the user list
 * through checkDataRequestValid, and attaches adapters through setAdapter. isVideoFeedMode picks
 * between the two layouts, and its setter creates or drops the feed adapter. isRefreshing,
 * mRequest and the cached lists are shared across these callbacks, so a refresh is only complete
 * once the recommendation request has answered.
 */
package com.zj.rebuild.follow

import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.api.base.BaseRetrofit
import com.zj.loading.DisplayMode
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.home.follow.RecommendFollowApi
import com.zj.provider.service.home.follow.RecommendUserInfo
import com.zj.rebuild.R
import com.zj.rebuild.follow.adapter.FollowFeedAdapter
import com.zj.rebuild.follow.adapter.RecommendFollowAdapter
import com.zj.rebuild.follow.decorator.TopPicksItemDecoration
import com.zj.rebuild.follow.decorator.VideoFollowItemDecoration
import kotlinx.android.synthetic.main.fragment_follow.*

class FollowFragment(override val mLayoutId: Int = R.layout.fragment_follow) :
    VideoBaseFragment<FollowFeedAdapter>() {

    // Set by getFollowVideos and cleared only in the recommendation callback, so it stays true
    // across both requests of a refresh.
    private var isRefreshing = false
    var isVideoFeedMode = true
        set(value) {
            // True with an attached activity and no adapter builds a new feed adapter on
            // mFeedRecyclerView; false drops it; otherwise the existing adapter is kept.
            mAdapter = if (value && activity != null && mAdapter == null) {
                object : FollowFeedAdapter(mFeedRecyclerView, requireActivity()) {}
            } else if (!value) {
                null
            } else {
                mAdapter
            }
            field = value
        }
    // Null while in recommended-user mode, so every use goes through a safe call.
    var mAdapter: FollowFeedAdapter? = null

    private var mRecommendUsersAdapter: RecommendFollowAdapter? = null

    // Replaced by a refresh, or set to the adapter's combined data after a load-more.
    var mCurFollowFeedList: MutableList<VideoSource>? = null

    private var mCurRecommendFollowUserList: MutableList<RecommendUserInfo>? = null


    // Left in place after videos load successfully and set back to null otherwise;
    // requestFollowFeedIfNeed treats a non-null value as loaded or in flight.
    var mRequest: BaseRetrofit.RequestCompo? = null

    // Returns false without a request while a refresh is pending; otherwise expands the app bar
    // and scrolls to the top first.
    override fun getDataFromNet(reason: String): Boolean {
        if (isRefreshing) {
            return false
        }
        mAppBarLayout?.setExpanded(true, true)
        mFeedRecyclerView?.scrollToPosition(0)
        getFollowVideos(true)
        return true
    }

    private fun getFollowVideos(isRefresh: Boolean, showLoadingView: Boolean = false) {
        if (showLoadingView) {
            mLoading?.mode = DisplayMode.LOADING
        }
        isRefreshing = isRefresh
        if (isRefresh) {
            SensorUtils.addElementClickEvent("video_refresh", "follow")
        }
        mRequest = RecommendFollowApi.getVideosOfPeopleIFollowed(isRefresh) { isSuccess, videoList, _ ->
            if (!isRefresh) {
                mRefreshLayout?.finishLoadMore()
            }
            // Captured before this response can change the mode, so later steps can tell whether
            // the adapters must be swapped.
            val lastVideoFeedMode = isVideoFeedMode
            if (isSuccess && videoList != null && videoList.isNotEmpty()) {
                if (isRefresh) {
                    isVideoFeedMode = true
                }
                // Coming back from recommended-user mode, the recycler still holds the
                // recommendation adapter and its decoration, which are replaced by the feed
                // adapter here.
                if (mFeedRecyclerView?.adapter == null || !lastVideoFeedMode) {
                    repeat(mFeedRecyclerView.itemDecorationCount) {
                        mFeedRecyclerView?.removeItemDecorationAt(it)
                    }
                    mFeedRecyclerView?.adapter = mAdapter
                }
                if (isRefresh) {
                    // The refreshed list is not pushed to the adapter yet; the recommendation
                    // callback applies it with changeAndNotify.
                    mCurFollowFeedList = videoList?.toMutableList()
                    getRecommendFollowUser(false, lastVideoFeedMode)
                } else {
                    mAdapter?.add(videoList?.toMutableList())
                    mCurFollowFeedList = mAdapter?.data
                }
                // the request handle is kept after a successful load
                return@getVideosOfPeopleIFollowed
            } else if (isRefresh) {
                // Only an empty list switches to recommended-user mode; a failed request with a
                // null list keeps the current mode and just loads users.
                if (videoList?.isEmpty() == true) {
                    isVideoFeedMode = false
                }
                getRecommendFollowUser(true, lastVideoFeedMode)
            }
            // Reached on failure, on an empty result, and on a failed or empty load-more, which
            // falls into neither branch.
            mRequest = null
        }
    }

    /**
     * 当前是视频流模式时，needVideoUrls传入false，刷新上方的推荐用户列表。
     */
    internal fun getRecommendFollowUser(
        needVideoUrls: Boolean, lastVideoFeedMode: Boolean
    ) {
        // needVideoUrls is true when users fill the main list and false when they fill the row
        // above the video feed.
        RecommendFollowApi.getRecommendFollowUsers(needVideoUrls)
        { isSuccess, userList, _ ->
            if (isRefreshing) {
                onDataLoaded()
                mRefreshLayout?.finishRefresh()
                isRefreshing = false
            }
            mRefreshLayout?.run {
                if (isRefreshing) {
                    finishRefresh()
                }
            }

            // In video mode a failed request still shows the cached feed, so the refresh does not
            // leave the list blank.
            if (!checkDataRequestValid(isSuccess, userList)) {
                if (!isSuccess && !needVideoUrls) {
                    mAdapter?.changeAndNotify(mCurFollowFeedList)
                }
                return@getRecommendFollowUsers
            }
            // Runs before the list is stored, so a mode change clears the old feed and attaches a
            // fresh adapter before data arrives.
            setAdapter(lastVideoFeedMode)
            mCurRecommendFollowUserList = userList?.toMutableList()
            if (needVideoUrls) {
                mRecommendUsersAdapter?.setNewData(userList!!)
            } else {
                mAdapter?.let {
                    it.changeAndNotify(mCurFollowFeedList)
                }
                mRecommendUsersAdapter?.setNewData(userList!!)
            }
        }
    }

    // Returns early when detached; needReplaceAdapter is true when the mode differs from the one
    // seen when the video request started, e.g. true before and false now.
    private fun setAdapter(lastFeedMode: Boolean) {
        val act = activity ?: return
        val isRecommendUserMode = !isVideoFeedMode
        val needReplaceAdapter = lastFeedMode != isVideoFeedMode
        if (needReplaceAdapter) {
            mAdapter?.let {
                it.changeAndNotify(mutableListOf())
            }
        }
        // Recommended-user mode puts users in the main recycler; video mode puts them in
        // mRecommendRecycler. Each decoration is added only when the recycler has none, so
        // repeated calls do not stack them.
        if (isRecommendUserMode) {
            if (mFeedRecyclerView?.adapter == null || needReplaceAdapter) {
                mRecommendUsersAdapter = RecommendFollowAdapter(act, isRecommendUserMode)
                if (mFeedRecyclerView?.itemDecorationCount == 0) {
                    mFeedRecyclerView?.addItemDecoration(
                        VideoFollowItemDecoration(act)
                    )
                }
                mFeedRecyclerView?.adapter = mRecommendUsersAdapter
            }
        } else {
            if (mRecommendRecycler?.adapter == null || needReplaceAdapter) {
                mRecommendUsersAdapter = RecommendFollowAdapter(act, isRecommendUserMode)
                mRecommendRecycler?.setHasFixedSize(true)
                if (mRecommendRecycler?.itemDecorationCount == 0) {
                    mRecommendRecycler?.addItemDecoration(TopPicksItemDecoration())
                }
                mRecommendRecycler?.adapter = mRecommendUsersAdapter
            }
        }
    }


    /**
     * 检查推荐列表和当前followFeedList的状态
     */
    private fun checkDataRequestValid(
        isSuccess: Boolean, dataList: List<RecommendUserInfo>?
    ): Boolean {
        // The row above the feed shows only in video mode, the empty-follow layout only otherwise,
        // and load-more is enabled only in video mode.
        mTopPickContainer?.setNotGone(isVideoFeedMode)
        mNoRecommendUserLayout?.setNotGone(!isVideoFeedMode)
        mRefreshLayout?.setEnableLoadMore(isVideoFeedMode)
        if (!isSuccess) {
            // The no-network screen appears only when the current mode has nothing cached;
            // otherwise only a toast is shown.
            if (isVideoFeedMode && mCurFollowFeedList.isNullOrEmpty()
                || !isVideoFeedMode && mCurRecommendFollowUserList.isNullOrEmpty()
            ) {
                mTopPickContainer?.setNotGone(false)
                mNoRecommendUserLayout?.setNotGone(false)
                mLoading?.mode = DisplayMode.NO_NETWORK
            }
            activity?.let {
                ToastUtils.showAccountToast(it, com.zj.provider.R.string.Network_error_Please_try_again_later)
            }
            return false
        }

        // Every empty-list path returns false, so the caller never attaches adapters or stores an
        // empty user list.
        if (dataList.isNullOrEmpty()) {
            if (isVideoFeedMode) {
                if (mCurFollowFeedList.isNullOrEmpty()) {
                    mLoading?.mode = DisplayMode.NO_DATA
                } else {
                    mAdapter?.let {
                        it.changeAndNotify(mCurFollowFeedList)
                    }
                    mTopPickContainer?.setNotGone(false)
                    mLoading?.mode = DisplayMode.NORMAL
                }
            } else {
                // existing feed content stays; only a hint is shown
                if (!mAdapter?.data.isNullOrEmpty()) {
                    ToastUtils.showAccountToast(
                        activity ?: return false, R.string.No_Content
                    )
                    return false
                } else {
                    // With no feed and no recommendations, the recycler is detached so the no-data
                    // view is all that shows.
                    mFeedRecyclerView?.adapter = null
                    mNoRecommendUserLayout?.setNotGone(false)
                    mLoading?.mode = DisplayMode.NO_DATA
                }
            }
            return false
        }
        mLoading?.mode = DisplayMode.NORMAL
        return true
    }

    override val pageName: String
        get() = "Video_FeedFollowing"

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events go to the feed adapter; in recommended-user mode there is none, so they are
        // not consumed.
        return mAdapter?.onKeyDown(keyCode, event) ?: false
    }


    override fun onResumed() {
        super.onResumed()
        requestFollowFeedIfNeed()
    }

    private fun requestFollowFeedIfNeed() {
        // Loads only on the first resume with nothing cached, nothing pending and no adapter,
        // showing the loading view.
        if (mCurFollowFeedList == null && mRequest == null && mFeedRecyclerView?.adapter == null) {
            getFollowVideos(true, true)
        }
    }

    override fun setListener() {
        mRefreshLayout?.setOnRefreshListener { getFollowVideos(true) }
        mRefreshLayout?.setOnLoadMoreListener {
            // Load-more is ignored in recommended-user mode.
            if (isVideoFeedMode) {
                getFollowVideos(false)
            }
        }
        mLoading?.setOnTapListener {
            getFollowVideos(true, true)
        }
    }

    fun state(): Boolean {
        // A missing recycler counts as idle, because 0 equals SCROLL_STATE_IDLE.
        return (mFeedRecyclerView?.scrollState ?: 0) == RecyclerView.SCROLL_STATE_IDLE
    }

    override fun getFeedAdapter(): FollowFeedAdapter? {
        return mAdapter
    }
}
