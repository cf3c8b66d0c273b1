/*
 * Shows a paged list of videos for one category passed in the launching intent under "category",
 * loaded from DiscoverApi into a CategoryVideoAdapter inside a pull-to-refresh layout. initView
 * must run before initData and initListener, because both use the refresh layout and recycler view
 * that it looks up. Each fetch goes through getVideo. A refresh replaces the list and switches the
 * loading view between loading, normal and no-data states, while a load-more appends. Resume and
 * pause are forwarded to the adapter.
 */
package com.zj.rebuild.youtube

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.RBaseActivity
import com.zj.provider.common.PreferCategory
import com.zj.provider.service.discover.api.DiscoverApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.youtube.videos.CategoryVideoAdapter
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import androidx.fragment.app.FragmentActivity

@PageName("category")
class CategoryVideoActivity : RBaseActivity() {

    private var mRecyclerView: RecyclerView? = null

    private lateinit var mRefreshView: RefreshLayout

    /**
     * Read from the intent in initData. It is null when the extra is absent; then the title is
     * left unset and an empty category is sent to the API.
     */
    private var mVideoCategory: String? = null

    /**
     * Built on first access, so the category it receives is whatever mVideoCategory holds at that
     * moment; initData sets the category before it first touches the adapter.
     */
    private val adapter: CategoryVideoAdapter by lazy {
        object :
            CategoryVideoAdapter("category", mVideoCategory ?: "") {

            override val getActivity: FragmentActivity
                get() = this@CategoryVideoActivity

            override val getRecyclerView: RecyclerView?
                get() = mRecyclerView

            override val delegateName: String = "category_video"
        }
    }

    override fun getContentId() = R.layout.activity_category_video

    override fun initData() {
        mVideoCategory = intent.getStringExtra("category")
        mVideoCategory?.let {
            // Enum valueOf throws IllegalArgumentException when the extra does not match a
            // PreferCategory constant name.
            findViewById<TextView>(R.id.mSearchStr)?.text =
                getString(PreferCategory.valueOf(it).getStringId(this))
        }
        // mRecyclerView comes from initView; if it is still null, these safe calls leave the list
        // without a layout manager or adapter.
        mRecyclerView?.layoutManager = LinearLayoutManager(this)
        mRecyclerView?.adapter = adapter
        findViewById<BaseLoadingView>(R.id.mCategoryLoading)?.setMode(DisplayMode.LOADING)
        getVideo(true)
    }

    private fun getVideo(isRefresh: Boolean) {
        DiscoverApi.getDiscoverClassifyVideo(mVideoCategory ?: "", isRefresh) { success, data, _ ->
            if (success) {
                // The screen may be gone by the time the async callback arrives, and returning
                // here stops a finished activity's views from being updated.
                if (isDestroy() || isFinishing) return@getDiscoverClassifyVideo
                if (success && !data.isNullOrEmpty()) {
                    if (isRefresh) {
                        // A new first page replaces every row, so any video still playing from the
                        // old list is stopped first.
                        VideoControllerPlayers.stopVideo()
                        findViewById<BaseLoadingView>(R.id.mCategoryLoading)?.setMode(DisplayMode.NORMAL)
                    }
                    mRefreshView.visibility = View.VISIBLE
                    setUserVideoListData(isRefresh, data.toMutableList())
                } else {
                    if (isRefresh) {
                        findViewById<BaseLoadingView>(R.id.mCategoryLoading)?.setMode(DisplayMode.NO_DATA)
                    }
                }
                if (isRefresh) {
                    mRefreshView.finishRefresh()
                    // Clears an end-of-list flag set by an earlier empty load-more, so paging
                    // works again after a refresh.
                    mRefreshView.setNoMoreData(false)
                } else {
                    // An empty page on load-more marks the end of the list instead of only ending
                    // the load.
                    if (data.isNullOrEmpty()) {
                        mRefreshView.setNoMoreData(true)
                    } else {
                        mRefreshView.finishLoadMore()
                    }
                }
            } else {
                // A failed refresh shows the no-data state, and tapping it retries as a refresh; a
                // failed load-more keeps the current list.
                if (isRefresh) {
                    findViewById<BaseLoadingView>(R.id.mCategoryLoading)?.setMode(DisplayMode.NO_DATA)
                    mRefreshView.finishRefresh()
                } else {
                    mRefreshView.finishLoadMore()
                }
            }
        }
    }

    private fun setUserVideoListData(isRefresh: Boolean, videos: MutableList<VideoSource>) {
        // A refresh replaces the whole adapter list; a load-more appends the new page after the
        // existing rows.
        if (isRefresh) {
            adapter.changeAndNotify(videos)
        } else {
            adapter.add(videos)
        }
    }

    override fun initView() {
        // Must run before initListener and getVideo, which use the lateinit mRefreshView; reading
        // it earlier throws UninitializedPropertyAccessException.
        mRefreshView = findViewById(R.id.category_video_refresh)
        mRecyclerView = findViewById(R.id.category_video_rv_content)
    }

    override fun initListener() {
        findViewById<BaseLoadingView>(R.id.mCategoryLoading)?.setOnTapListener {
            findViewById<BaseLoadingView>(R.id.mCategoryLoading)?.setMode(DisplayMode.LOADING)
            getVideo(true)
        }
        findViewById<ImageView>(R.id.mGoBack)?.setOnClickListener {
            finish()
        }
        // Both gestures send the same "video_refresh" analytics event; only the isRefresh flag
        // passed to getVideo differs.
        mRefreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                getVideo(false)
                SensorUtils.addElementClickEvent("video_refresh", "category")
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                getVideo(true)
                SensorUtils.addElementClickEvent("video_refresh", "category")
            }
        })
        findViewById<ImageView>(R.id.mSearchContent)?.setOnClickListener {
            // The current category, or an empty string, is attached to the search click event
            // before the search screen opens.
            SensorUtils.addElementClickEvent("search", "category", null, null, "youtube", null, null, mVideoCategory ?: "")
            startAct("com.zj.rebuild.youtube.search.SearchMainActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.resume()
    }

    override fun onPause() {
        super.onPause()
        adapter.pause()
    }
}
