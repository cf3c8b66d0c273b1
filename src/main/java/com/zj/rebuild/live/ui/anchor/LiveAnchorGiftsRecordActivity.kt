/*
 * Shows a paged list of gift records for one live session, whose id arrives in the launching
 * intent. preInitContent reads that id, initView binds the views and attaches the adapter, and
 * initListener wires the back button and the pull gestures. getListData is the one loader for the
 * first load, refresh and load more. Its callback updates the loading view, the adapter rows and
 * the refresh layout's end state together.
 */
package com.zj.rebuild.live.ui.anchor

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.live.api.LiveApi
import com.zj.provider.service.live.beans.LiveGiftRecordInfo
import com.zj.rebuild.R
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.live.adpter.LiveAnchorGiftsRecordAdapter
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @Description  直播历史礼物列表
 */
class LiveAnchorGiftsRecordActivity : RBaseActivity() {

    companion object {
        //打开当前页面的IntentKey
        const val IntentKeyLiveId = "liveId"

        /**
         * Does nothing when either the context or the live id is null, so no page opens.
         */
        fun start(context: Context?, liveId: Int?) {
            if (context == null || liveId == null) return
            val intent = Intent(context, LiveAnchorGiftsRecordActivity::class.java)
            intent.putExtra(IntentKeyLiveId, liveId)
            context.startActivity(intent)
        }
    }

    /**
     * Live id sent with every list request; it stays 0 when the intent carries no such extra.
     */
    private var mLiveId = 0

    /**
     * Lazy, so the adapter is built on first use, either when initView attaches it or when
     * getListData reads its rows.
     */
    private val mDataAdapter: LiveAnchorGiftsRecordAdapter by lazy { LiveAnchorGiftsRecordAdapter(this) }
    private lateinit var mIvBack: ImageView
    private lateinit var mRvRecord: RecyclerView
    private lateinit var mLoadingView: BaseLoadingView
    private lateinit var mRefreshLayout: RefreshLayout

    private var mPageNum = 1 //分页页数

    override fun getContentId(): Int {
        return R.layout.live_act_anchor_gifts_record
    }

    override fun initData() {
        getListData(true)
    }

    override fun initListener() {
        mIvBack.setOnClickListener { finish() }
        mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                getListData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getListData(false)
            }
        })
    }

    override fun initView() {
        mIvBack = findViewById(R.id.live_anchor_gifts_record_iv_black)
        mRvRecord = findViewById(R.id.live_anchor_gifts_record_rv_list)
        mLoadingView = findViewById(R.id.live_anchor_gifts_record_v_loading)
        mRefreshLayout = findViewById(R.id.live_anchor_gifts_record_refresh)
        mRvRecord.adapter = mDataAdapter
    }

    override fun preInitContent() {
        super.preInitContent()
        // Falls back to 0 when the extra is absent.
        mLiveId = intent.getIntExtra(IntentKeyLiveId, 0)
    }

    private fun getListData(isRefresh: Boolean) {
        // Paging uses a cursor rather than the page number: a refresh or an empty list sends 0,
        // otherwise the fromUser of the last shown row is sent. For example, with rows A, B and C
        // shown, load more asks for records after C's fromUser.
        val lastUserId = if (isRefresh || mDataAdapter.data.isEmpty()) {0} else {
            mDataAdapter.data[mDataAdapter.data.size-1].fromUser!!
        }
        LiveApi.getGiftRecordList(mLiveId, lastUserId) { isSuc, list ->
            if (!isSuc) {
                // A failed request shows the no-network view on refresh, or when no rows are shown.
                if (isRefresh || mDataAdapter.data.isEmpty()) {
                    mLoadingView.mode = DisplayMode.NO_NETWORK
                }
            } else {
                // Success with no rows: a refresh clears the old rows and shows the empty view,
                // while a load more keeps the rows already shown.
                if (list == null || list.isEmpty()) {
                    if (isRefresh) {
                        mDataAdapter.clear()
                        mLoadingView.mode = DisplayMode.NO_DATA
                    }
                } else {
                    mLoadingView.mode = DisplayMode.NORMAL
                    if (isRefresh) {
                        VideoControllerPlayers.stopVideo() //刷新列表时需要停止播放视频
                    }
                    mPageNum++
                    if (isRefresh) {
                        //刷新列表
                        mDataAdapter.clear()
                        // A refresh replaces all rows with the new page; a load more appends the
                        // page to the end.
                        mDataAdapter.add(list)
                    } else {
                        //加载更多
                        mDataAdapter.add(list)
                    }
                }
            }
            // Runs for every outcome, success or failure, so the refresh or load-more indicator
            // always ends.
            if (isRefresh) {
                mRefreshLayout.finishRefresh()
                // Clears the end flag after each refresh, so load more works again even after an
                // earlier empty page set it.
                mRefreshLayout.setNoMoreData(false)
            } else {
                // On load more, a successful empty or null page marks the end of the list. Otherwise
                // only the loading state ends.
                if (isSuc && (list == null || list.isEmpty())) {
                    mRefreshLayout.setNoMoreData(true)
                } else {
                    mRefreshLayout.finishLoadMore()
                }
            }
        }
    }


}
