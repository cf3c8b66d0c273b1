/*
 * Shows one group's demo videos in a vertically scrolling, paged list fetched from InsGroupApi by
 * group id. initView reads the intent extras and binds the views. initData attaches the listeners
 * and requests the first page. Pull-to-refresh, load-more and a tap on the loading view all go
 * through getData, which tracks the page index and switches the loading view between normal and
 * no-data. The lazily built adapter also receives back-key, pause and resume events.
 */
package com.zj.rebuild.challenge.demo.act

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.challenge.api.InsGroupApi
import com.zj.rebuild.R
import com.zj.rebuild.challenge.demo.weiget.InsGroupDemoDataAdapter
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener

@PageName("interest_demo")
class InsGroupDemoVideosActivity : BaseActivity() {

    private lateinit var vBack: View

    private lateinit var blvLoading: BaseLoadingView
    private lateinit var refreshLayout: RefreshLayout
    internal lateinit var rvContent: RecyclerView

    private lateinit var groupName: String
    private lateinit var groupInfoId: String
    private lateinit var challengeInfoId: String

    /**
     * Zero-based index of the last requested page: refresh resets it to 0, and load-more advances
     * it before the request is sent.
     */
    private var page = 0

    override fun setContent(): Any {
        return R.layout.act_interest_group_demo_layout
    }

    override fun isWhiteStatus(): Boolean {
        return false
    }

    override fun initView() {
        // Missing extras become empty strings, so these lateinit fields are always set before the
        // adapter is built or a request is sent.
        groupName = intent?.getStringExtra("groupName") ?: ""
        groupInfoId = intent?.getStringExtra("groupInfoId") ?: ""
        challengeInfoId = intent?.getStringExtra("challengeInfoId") ?: ""
        vBack = findViewById(R.id.ins_group_demo_v_back)
        rvContent = findViewById(R.id.ins_group_demo_rv)
        blvLoading = findViewById(R.id.ins_group_demo_blv)
        refreshLayout = findViewById(R.id.ins_group_demo_rfl)
        rvContent.layoutManager =
            LinearLayoutManager(
                this@InsGroupDemoVideosActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
        // This first access builds the lazy adapter, which reads groupName, so it must stay after
        // the extras are read.
        rvContent.adapter = adapter
    }

    override fun initData() {
        initListener()
        blvLoading.setMode(DisplayMode.LOADING)
        getData(false)
    }

    /**
     * Example: after two successful load-mores page is 2; a failing third load-more sets it to 3,
     * then the callback steps it back to 2, so the next attempt asks for page 3 again.
     */
    private fun getData(isLoadMore: Boolean) {
        page = if (isLoadMore) {
            ++page
        } else {
            0
        }
        InsGroupApi.getActiveInsGroupDemoVideos(groupInfoId, page) { success, videos, e ->
            if (!success && isLoadMore && page > 0) page--
            VideoControllerPlayers.stopVideo()
            // Every response first stops video playback; a null list counts the same as an empty
            // one.
            val hasData = !videos.isNullOrEmpty()
            // keep the list visible when it already has items, show the empty state only on a fresh load
            if ((success && hasData) || adapter.itemCount > 0) {
                blvLoading.setMode(DisplayMode.NORMAL)
            } else if (!isLoadMore) {
                // The empty state is set after a first-page load that returned nothing or failed
                // while the list was empty; tapping it retries.
                blvLoading.setMode(DisplayMode.NO_DATA)
            }
            // Only a successful, non-empty page changes the adapter, so an empty or failed refresh
            // leaves the existing items on screen.
            if (success && hasData) {
                if (isLoadMore) {
                    adapter.add(videos!!.toMutableList())
                } else {
                    adapter.changeAndNotify(videos!!.toMutableList())
                }
            }
            // Both indicators are closed whichever gesture started the load, so the active one
            // always stops.
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
        }
    }

    private fun initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(layout: RefreshLayoutIn) {
                getData(false)
            }

            override fun onLoadMore(layout: RefreshLayoutIn) {
                getData(true)
            }
        })
        vBack.setOnClickListener {
            finish()
        }
        // Switches back to the loading display, then requests page 0, the same request as
        // pull-to-refresh.
        blvLoading.setOnTapListener {
            blvLoading.setMode(DisplayMode.LOADING)
            getData(false)
        }
    }

    /**
     * getRecyclerView reads rvContent on each access, so it works only after initView has assigned
     * it.
     */
    private val adapter: InsGroupDemoDataAdapter by lazy {
        object : InsGroupDemoDataAdapter(groupName) {
            override val getActivity: FragmentActivity
                get() = this@InsGroupDemoVideosActivity

            override val getRecyclerView: RecyclerView
                get() = rvContent

            override val delegateName: String
                get() = "interest_demo"
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            // The adapter sees the back key first; the activity's own handling runs only when the
            // adapter returns false.
            return adapter.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Forwarded after the superclass call, matching onResume below.
        adapter.pause()
    }

    override fun onResume() {
        super.onResume()
        adapter.resume()
    }
}
