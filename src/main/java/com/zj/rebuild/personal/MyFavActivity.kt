/*
 * Lists videos from PersonalApi.getUserFavListVideos in pages of fifteen, with pull-to-refresh,
 * load-more and a loading view that covers loading, empty and no-network states. Views are looked
 * up and listeners set in initView. initData then sets the layout manager and adapter and triggers
 * the first refresh, relying on those lateinit views already being assigned. Every fetch goes
 * through getData, which uses mPageNum to pick the page and updates it after each non-empty
 * result. The adapter also receives pause, resume and back-key events.
 */
package com.zj.rebuild.personal

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.personal.PersonalApi
import com.zj.rebuild.R
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.personal.adapter.PersonalDataAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener

@PageName("my_favorite")
class MyFavActivity : BaseActivity() {
    /**
     * Lazily built; the getRecyclerView override reads the lateinit rvContent, which only becomes
     * readable once initView has assigned it.
     */
    private val adapter by lazy {
        object : PersonalDataAdapter("my_favorite") {
            override val getRecyclerView: RecyclerView?
                get() = rvContent
            override val getActivity: FragmentActivity
                get() = this@MyFavActivity
            override val userAvatarClickAble: Boolean
                get() = true
            override val delegateName: String
                get() = "my_favorite"
        }
    }
    private lateinit var refreshLayout: RefreshLayout
    private lateinit var blvLoading: BaseLoadingView
    /**
     * Next page requested by load-more, reset to 0 and then incremented to 1 by any refresh that
     * returns items.
     */
    private var mPageNum = 0
    override fun setContent(): Any? = R.layout.act_my_fav_content
    override fun hasToolbar() = true
    lateinit var rvContent: RecyclerView
    private fun getData(isRefresh: Boolean) {
        // Example: a refresh sends 0 and, on a non-empty result, leaves mPageNum at 1. Each later
        // non-empty load-more sends the current value and then adds one.
        val tag = if (isRefresh) 0 else mPageNum
        PersonalApi.getUserFavListVideos(tag, 15) { b, d, e ->
            if (!b) {
                // A failed load-more keeps the current rows on screen; only a failed refresh
                // replaces the list with the no-network view.
                if (isRefresh) blvLoading.setMode(DisplayMode.NO_NETWORK)
            } else {
                if (d.isNullOrEmpty()) {
                    // On refresh, an empty result clears stale rows and shows the no-data view; on
                    // load-more it is left to the end-of-list handling below.
                    if (isRefresh) {
                        adapter.clear()
                        blvLoading.setMode(DisplayMode.NO_DATA)
                    }
                } else {
                    blvLoading.setMode(DisplayMode.NORMAL)
                    if (isRefresh) {
                        // Any playing video is halted before the first page replaces the list.
                        VideoControllerPlayers.stopVideo()
                        // a refresh loaded the first page, so paging starts over
                        mPageNum = 0
                    }
                    mPageNum++
                    setFavVideoListData(isRefresh, d.toMutableList())
                }
            }

            // After a refresh, loading more is allowed again. Only a successful empty load-more
            // sets no-more-data; a failed or non-empty load-more just finishes the indicator.
            if (isRefresh) {
                refreshLayout.finishRefresh()
                refreshLayout.setNoMoreData(false)
            } else {
                if (b && d.isNullOrEmpty()) {
                    refreshLayout.setNoMoreData(true)
                } else {
                    refreshLayout.finishLoadMore()
                }
            }
        }
    }

    private fun initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                getData(true)
            }
        })
        // Retry from the loading view shows the loading state and reloads from the first page.
        blvLoading.setOnTapListener {
            blvLoading.setMode(DisplayMode.LOADING)
            getData(true)
        }
    }

    override fun initView() {
        setToolbar(getString(R.string.My_Favorites), true)
        rvContent = findViewById(R.id.my_fav_act_rv_content)
        refreshLayout = findViewById(R.id.my_fav_act_refresh)
        blvLoading = findViewById(R.id.my_fav_act_blv)
        initListener()
    }

    override fun initData() {
        rvContent.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvContent.adapter = adapter

        blvLoading.setMode(DisplayMode.LOADING)
        getData(true)

    }

    /**
     * changeAndNotify swaps in the first page on refresh; add appends later pages.
     */
    private fun setFavVideoListData(isRefresh: Boolean, d: MutableList<VideoSource>?) {
        if (isRefresh) {
            adapter.changeAndNotify(d)
        } else {
            adapter.add(d)
        }
    }

    /**
     * Pause and resume reach the adapter after the base class has handled them.
     */
    override fun onPause() {
        super.onPause()
        adapter.pause()
    }

    override fun onResume() {
        super.onResume()
        adapter.resume()
    }

    /**
     * The adapter gets the first chance to consume a back press; otherwise, or when event is null,
     * the base class handles it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return if (event != null && adapter.onKeyDown(keyCode, event)){
                true
            }else super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }
}
