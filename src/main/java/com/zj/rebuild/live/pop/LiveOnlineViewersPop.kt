/*
 * Shows a popup listing a live room's online viewers, with pull-to-refresh and paged load-more
 * fetched through LiveApi. Creating an instance shows the popup at once, and its show callback
 * binds the views and starts the first refresh. getListData drives the shared page counter, the
 * adapter rows, the loading view's mode and the refresh layout's state, and on each refresh passes
 * the total and the fetched users to UpDateTopUser. Row clicks reach the external listener only
 * when the viewer list is opened with isLiver set.
 */
package com.zj.rebuild.live.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveInfoRetObj.WatcherUser
import com.zj.provider.service.live.beans.LiveOnlineUserInfo
import com.zj.rebuild.R
import com.zj.rebuild.live.adpter.LiveOnlineViewerAdapter
import com.zj.views.list.listeners.ItemClickListener
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zj.views.pop.CusPop

/**
 * Des:直播间在线观众
 **/
class LiveOnlineViewersPop private constructor(
    private val context: Context,
    private val v: View,
    private val isLiver: Boolean,
    private val liveId: Int,
    private val roomId: Int,
    private val upDateTopUser: UpDateTopUser?
) {
    private lateinit var mClTitleAnchor: ConstraintLayout
    private lateinit var mTvUserTitle: TextView
    private lateinit var mRvRankUser: RecyclerView
    private lateinit var mTvSparkNum: TextView
    private lateinit var mLoadingView: BaseLoadingView
    private lateinit var mRefreshLayout: RefreshLayout
    /**
     * Created lazily, on first use, which is when initView attaches it to the RecyclerView.
     */
    private val mLiveOnlineViewerAdapter by lazy {
        LiveOnlineViewerAdapter(
            context,
            isLiver
        )
    }
    /**
     * Nullable through instance(); when it is null, nothing is shown and the lateinit views are
     * never bound.
     */
    private val cusPop =
        CusPop.create(v).animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
            .contentId(R.layout.view_live_user_rank_list).focusAble(true).outsideTouchDismiss(true)
            .dimColor("#66000000").instance()
    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh and advances only after a
     * page that returns rows.
     */
    private var mPageNum = 1
    private var onItemClickListener: ItemClickListener<LiveOnlineUserInfo>? = null

    /**
     * Example: a refresh requests page 1, and if rows come back mPageNum becomes 2, so the next
     * load-more asks for page 2.
     */
    private fun getListData(isRefresh: Boolean) {
        if (isRefresh) mPageNum = 1
        LiveApi.getWatcherList(isLiver, liveId, roomId, mPageNum) { isSuccess, code, t ->
            // A failed load-more keeps the rows shown; only a failed refresh shows no network.
            if (!isSuccess) { if (isRefresh) mLoadingView.setMode(DisplayMode.NO_NETWORK) }
            else {
                // An empty or missing watcher list clears the rows only on refresh. On load-more
                // the current rows stay.
                if (t?.watchers.isNullOrEmpty()) {
                    if (isRefresh) {
                        mLiveOnlineViewerAdapter.clear()
                        mLoadingView.setMode(DisplayMode.NO_DATA)
                    }
                } else {
                    mLoadingView.setMode(DisplayMode.NORMAL)
                    mPageNum++
                    if (isRefresh) mLiveOnlineViewerAdapter.clear()
                    mLiveOnlineViewerAdapter.add(t?.watchers)
                }
            }
            // The refresh branch runs whether or not the request succeeded, so the refresh spinner
            // always stops and load-more is enabled again.
            if (isRefresh) {
                mRefreshLayout.finishRefresh()
                mRefreshLayout.setNoMoreData(false)
                // Only userId (null becomes 0) and avatar are copied, from this first page only.
                val watchers = mutableListOf<WatcherUser>()
                t?.let {
                    it.watchers?.forEach { info ->
                        watchers.add(WatcherUser().apply {
                            userId = info.userId ?: 0
                            avatar = info.avatar
                        })
                    }
                }
                // After a failure with no result object, this reports a total of 0 and an empty
                // list.
                upDateTopUser?.onUpdateTopUser(t?.total ?: 0, watchers)
            } else {
                // A successful load-more that returns no watchers, including one with no result
                // object, marks the list as having no more data.
                if (isSuccess && t?.watchers.isNullOrEmpty()) mRefreshLayout.setNoMoreData(true)
                else mRefreshLayout.finishLoadMore()
            }
        }
    }

    private fun initView(view: View) {
        mClTitleAnchor = view.findViewById(R.id.live_user_rank_cl_title_anchor)
        mTvUserTitle = view.findViewById(R.id.live_user_rank_tv_title)
        mRvRankUser = view.findViewById(R.id.live_user_rank_rv_user)
        mTvSparkNum = view.findViewById(R.id.live_user_rank_tv_spark)
        mLoadingView = view.findViewById(R.id.live_user_rank_v_loading)
        mRefreshLayout = view.findViewById(R.id.live_user_rank_refresh)
        // The anchor header and the plain title are mutually exclusive, chosen by isLiver.
        mClTitleAnchor.visibility = if (isLiver) View.VISIBLE else View.GONE
        mTvUserTitle.visibility = if (isLiver) View.GONE else View.VISIBLE
        // Tapping the area above the list closes the popup.
        view.findViewById<View>(R.id.live_user_rank_v_top).setOnClickListener {
            dismiss()
        }
        mRvRankUser.adapter = mLiveOnlineViewerAdapter
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getListData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                getListData(true)
            }
        })
        mLiveOnlineViewerAdapter.setOnItemClickListener(object :
            ItemClickListener<LiveOnlineUserInfo> {
            override fun onItemClick(position: Int, v: View?, m: LiveOnlineUserInfo?) {
                // For non-liver users, clicks do nothing. A liver's click on a non-null row closes
                // the popup before it is forwarded.
                if (!isLiver) return
                m?.let {
                    dismiss()
                    onItemClickListener?.onItemClick(position, v, it)
                }
            }
        })
    }

    companion object {
        /**
         * isAnchor becomes isLiver. The returned instance is already showing, so setters called
         * afterwards still apply, because the click listener is read when a row is clicked.
         */
        fun show(
            context: Context,
            v: View,
            isAnchor: Boolean,
            liveId: Int,
            roomId: Int,
            upDateTopUser: UpDateTopUser?
        ): LiveOnlineViewersPop {
            return LiveOnlineViewersPop(context, v, isAnchor, liveId, roomId, upDateTopUser)
        }
    }

    /**
     * Runs while the object is being built, so it shows the popup, then loads page 1 into the
     * bound views.
     */
    init {
        cusPop?.show { pView, pop ->
            initView(pView)
            getListData(true)
        }
    }

    fun dismiss() {
        cusPop?.dismiss()
    }

    fun setItemClickListener(onItemClickListener: ItemClickListener<LiveOnlineUserInfo>) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Must be called only after initView has bound mTvSparkNum. For non-liver users it has no
     * effect. It returns this so calls can be chained.
     */
    fun updateSpark(spark: String): LiveOnlineViewersPop {
        if (isLiver) mTvSparkNum.text = spark
        return this
    }

    /**
     * Called on every refresh with the total from the result and the list of users that were
     * fetched.
     */
    interface UpDateTopUser {
        fun onUpdateTopUser(total: Int, headList: MutableList<WatcherUser>)
    }
}
