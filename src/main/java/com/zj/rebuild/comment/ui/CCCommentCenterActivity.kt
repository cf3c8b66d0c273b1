/*
 * Shows comment records as a paged list with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. getComments handles both refresh and paging: it asks
 * CommentCenterApi for one page, switches the loading view between loading, no-network, no-data
 * and hidden, and then replaces or appends the adapter data. Results from the detail screen either
 * mark a video as deleted or put updated video info back at a position. On refresh and on back,
 * the first item's time is saved as the last-read comment timestamp.
 */
package com.zj.rebuild.comment.ui

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.loading.OnTapListener
import com.zj.provider.common.widget.customview.VerticalItemDecorator
import com.zj.provider.service.comment.api.CommentCenterApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.comment.CommentCenterAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zj.views.ut.DPUtils

@PageName("")
class CCCommentCenterActivity : BaseActivity() {
    /**
     * Zero-based index of the next page to request. It is reset on refresh and advanced only when
     * a response carries content.
     */
    private var page = 0
    private var rvContent: RecyclerView? = null
    private var refreshLayout: RefreshLayout? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * A tap serializes the item to JSON and starts the detail screen with request code 100. The
     * tapped position is passed along so onActivityResult can find the same item again.
     */
    private val commentCenterAdapter: CommentCenterAdapter by lazy {
        CommentCenterAdapter(this) { item, position, _ ->
            startActForResult(
                this, "com.zj.rebuild.detail.VideoDetailActivity", 100,
                "video_info" to JSON.toJSONString(item),
                "comment_position" to position
            )
            // Passing 0 and 0 turns off the transition animation.
            overridePendingTransition(0, 0)
        }
    }
    private var blv: BaseLoadingView? = null

    private fun getComments(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 0
            // Clears the no-more-data flag so load-more works again after a refresh.
            refreshLayout?.setNoMoreData(false)
        }
        CommentCenterApi.getCommentRecord(page, COMMENT_PAGE_SIZE) { success, commentDataInfo, _ ->
            if (isLoadMore) {
                refreshLayout?.finishLoadMore()
            } else {
                refreshLayout?.finishRefresh()
            }
            // Empty and error states show only while the list is empty. With items already shown,
            // a failed call falls through: the loading view is hidden, nothing is added, and page
            // stays the same.
            if (commentCenterAdapter.itemCount == 0) {
                if (!success) {
                    blv?.setMode(DisplayMode.NO_NETWORK)
                    return@getCommentRecord
                }
                if (commentDataInfo?.content.isNullOrEmpty()) {
                    blv?.setMode(DisplayMode.NO_DATA)
                    return@getCommentRecord
                }
            }
            // A short page means the end was reached; for example, 13 items against a size of 20
            // stops further load-more. A short first page does not set this flag.
            if (isLoadMore && (commentDataInfo?.content?.size ?: 0) < COMMENT_PAGE_SIZE) {
                refreshLayout?.setNoMoreData(true)
            }
            blv?.setMode(DisplayMode.NONE)
            commentDataInfo?.content?.let {
                if (isLoadMore) commentCenterAdapter.addData(it) else commentCenterAdapter.setData(it)
                page++
            }
        }
    }

    override fun setContent(): Any = R.layout.message_activity_comment_center
    override fun hasToolbar(): Boolean = true
    override fun initData() {
        // Also serves as the retry action when the loading view is tapped.
        blv?.setMode(DisplayMode.LOADING)
        getComments(false)
    }

    override fun initView() {
        super.initView()
        setToolbar(getString(R.string.comment), true)

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        refreshLayout = findViewById(R.id.comment_center_refresh)
        rvContent = findViewById(R.id.comment_center_rv)
        rvContent?.addItemDecoration(
            VerticalItemDecorator(
                DPUtils.dp2px(8f),
                DPUtils.dp2px(0.5f)
            )
        )
        blv = findViewById(R.id.comment_center_blv)

        rvContent?.layoutManager = layoutManager
        rvContent?.adapter = commentCenterAdapter

        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getComments(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                // Records the timestamp before reloading, so it uses the first item that was shown
                // before the refresh.
                recordLatestCommentTime()
                getComments(false)
            }
        })

        blv?.setOnTapListener(object : OnTapListener {
            override fun onTap() {
                initData()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (data.hasExtra("delete_video")) {
            val position = data.getIntExtra("delete_video", -1)
            // Rejects the -1 default and any position past the end before the list is indexed.
            if (position < 0 || commentCenterAdapter.list.size <= position) {
                return
            }
            onVideoDeleted(position)
        } else if (data.hasExtra("need_update")) {
            val str = data.getStringExtra("video_info")
            val position = data.getIntExtra("need_update", -1)
            // Stops when the info is missing or the position is absent. Note that this branch does
            // not check the upper bound.
            if (str.isNullOrEmpty() || position < 0) {
                return
            }
            var videoInfo: VideoSource? = null
            // A parse failure is only printed, and the adapter is left unchanged.
            try {
                videoInfo = JSON.parseObject(str, VideoSource::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (videoInfo != null) {
                commentCenterAdapter.updateVideoInfo(videoInfo, position)
            }
        }
    }

    override fun onBackPressed() {
        recordLatestCommentTime()
        // Result code 100 is returned to the screen that opened this one, whatever path led to the
        // exit.
        setResult(100)
        super.onBackPressed()
    }

    /**
     * 视频已刪除的情况
     */
    private fun onVideoDeleted(position: Int) {
        // The sourceId of the item at position decides whether matching entries are marked
        // together or only this entry.
        val videoId = commentCenterAdapter.list[position]?.videoInfo?.sourceId
        if (!videoId.isNullOrEmpty()) {
            // 同一视频的所有评论都标记为已删除，然后整体刷新
            for (item in commentCenterAdapter.list) {
                if (item?.videoInfo?.sourceId == videoId) {
                    // Each entry with the same sourceId gets status 10. Since many rows may
                    // change, the whole list is redrawn instead of single items.
                    item?.videoInfo?.status = 10
                }
            }
            commentCenterAdapter.notifyDataSetChanged()
        } else {
            // 没有视频id，只更新当前这一条
            commentCenterAdapter.list[position]?.videoInfo?.status = 10
            commentCenterAdapter.notifyItemChanged(position)
        }
    }

    private fun recordLatestCommentTime() {
        if (commentCenterAdapter.list.isEmpty()) {
            return
        }
        // Uses the first list item's time, and stores 0 when that time is null.
        val time = commentCenterAdapter.list[0]?.time
        LoginUtils.setLastReadCommentTimestamp(time ?: 0L)
    }

    override fun toolBarLeftOnClick() {
        onBackPressed()
    }

    companion object {
        /**
         * Used both as the request size and as the threshold that detects the last page.
         */
        private const val COMMENT_PAGE_SIZE = 20
    }
}
