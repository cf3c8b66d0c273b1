/*
 * Shows a vertical feed of video items, fetching pages through FeedApi and feeding them into a
 * FeedDataAdapter. Requests start from initData, a tap on the loading view, pull-to-refresh or
 * load-more, adapter preloading and RefreshFeedEvent bus events, and all of them go through
 * getData. getData fills an empty list from the on-disk cache and marks a request as in flight.
 * Its callback then sets the loading view's mode, reports shown ids, fills the adapter and closes
 * the refresh gesture. The two in-flight flags let getDataFromNet and refresh-layout calls drop
 * repeated requests.
 */
package com.zj.rebuild.feed.fragment

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.event.JumpToMainEvent
import com.ixrazo.baselibrary.event.RefreshFeedEvent
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.dialog.AppScoreDialogView
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.common.utils.CacheUtils
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.feed.api.FeedApi
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.feed.view.adapter.FeedDataAdapter
import com.zj.rebuild.follow.VideoBaseFragment
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.HttpException

@PageName("video")
class HomeFeedFragment: VideoBaseFragment<FeedDataAdapter>(), AppScoreDialogView.AppScoreListener, ServerDownPromptDialogView.ServerDownPromptListener {

    private var mAdapter : FeedDataAdapter? = null

    override val mLayoutId : Int = R.layout.fg_home_feed_content

    private lateinit var layoutManager: LinearLayoutManager

    private var refreshLayout: RefreshLayout? = null
    private var rvContent : RecyclerView? = null
    private var blv : BaseLoadingView? = null

    private var inLoading = false
    private var inLoadingMore = false

    /**
     * Reports a player click with position "detail" while the adapter is full screen and "video"
     * otherwise, sending empty strings for any field missing from the source.
     */
    private fun analyticVideo(elementName: String, remarks: String = "", source: VideoSource?){
        val resourcePosition = if (mAdapter?.isFullScreen() == true) "detail" else "video"
        SensorUtils.addFeedElementClickPlayerEvent(elementName, remarks, resourcePosition, source?.authorIdOrUserOpenId ?:"", source?.sourceType?.name ?: "", source?.sourceId ?:"")
    }

    /**
     * Returns false without requesting while a refresh is in flight, so callers can tell the
     * request was skipped; a pending load-more does not block it.
     */
    override fun getDataFromNet(reason: String): Boolean {
        if (inLoading) return false
        getData(false, reason)
        return true
    }

    override fun getFeedAdapter(): FeedDataAdapter? {
        return mAdapter
    }

    /**
     * The duplicate check applies only when fromRL is true: two pulls to refresh while the first
     * is pending give one request, while init and tap calls skip the check.
     */
    private fun getData(isLoadMore: Boolean, form: String, fromRL : Boolean = false) {
        if (fromRL) {
            if (inLoading && !isLoadMore) return
            if (inLoadingMore && isLoadMore) return
        }

        // Cached items go through the append path with formCache set, so the loading view switches
        // back to NORMAL and the cache is not rewritten from itself.
        if (mAdapter?.isEmptyData == true) {
            blv?.setMode(DisplayMode.LOADING)
            val cache: List<VideoSource>? = CacheUtils.getCache(CacheUtils.CacheFolder.HOME_FEED_CACHE)
            cache?.let {
                if (it.isNotEmpty()) {
                    setAdapterData(it, loadMore = true, formCache = true)
                }
            }
        }

        // Sets only the flag of this request's kind, leaving the other kind's flag as it is.
        if (isLoadMore) inLoadingMore = true
        else inLoading = true

        FeedApi.getFeed(form){ success: Boolean, list: List<VideoSource>?, exception: HttpException? ->

            try {
                onDataLoaded()
                // A non-empty page gives NORMAL. An empty or failed result gives NO_NETWORK on
                // failure or NO_DATA on success while the adapter is still empty, and NORMAL when
                // items such as cached ones are already shown.
                if (success && !list.isNullOrEmpty()) {
                    blv?.setMode(DisplayMode.NORMAL.delay(300))
                } else if (mAdapter?.isEmptyData == true) {
                    if (!success) {
                        blv?.setMode(DisplayMode.NO_NETWORK.delay(300))
                    } else blv?.setMode(DisplayMode.NO_DATA.delay(300))
                } else blv?.setMode(DisplayMode.NORMAL.delay(300))

                // Only a refresh stops playback, because its page replaces the list; a load-more
                // keeps the current video playing.
                if (!isLoadMore) VideoControllerPlayers.stopVideo()

                // comma-separated ids of the loaded items
                var sourceIds = ""
                // For items with ids a, b and c this builds "a,b,c".
                list?.toMutableList()?.forEachIndexed { index, videoSource ->
                    if (index == list.lastIndex) sourceIds += videoSource.sourceId
                    else sourceIds += videoSource.sourceId + ","
                }

                if (sourceIds.isNotEmpty()) CommonApi.behaviorEvent("SHOW", sourceIds, "")

                // Failed results leave the current items, including cache-seeded ones, in place;
                // an empty successful page also changes nothing because setAdapterData returns
                // early.
                if (success) setAdapterData(list?.toMutableList(), isLoadMore, false)

                if (isLoadMore) {
                    // An empty successful load-more marks the end of the feed, while a failure
                    // only finishes the gesture so the user can try again.
                    if (success && list.isNullOrEmpty()) refreshLayout?.setNoMoreData(true)
                    else refreshLayout?.finishLoadMore(300)
                } else refreshLayout?.finishRefresh(300)

            } finally {
                // Running this in finally means the gesture is re-enabled and the flag is cleared
                // even if a step above throws; otherwise inLoading could stay set and
                // getDataFromNet would keep returning false.
                if (fromRL) {
                    if (isLoadMore) refreshLayout?.let {
                        it.setEnableLoadMore(true)
                    } else refreshLayout?.let {
                        it.setEnableRefresh(true)
                    }
                }

                if (isLoadMore) inLoadingMore = false
                else inLoading = false
            }

        }
    }

    /**
     * loadMore appends, and otherwise the list is replaced, with isResume() passed along. Only
     * network pages are handed to the cache.
     */
    private fun setAdapterData(d: List<VideoSource>?, loadMore: Boolean, formCache: Boolean) {
        if (d.isNullOrEmpty()) return
        if (loadMore) mAdapter?.add(d.toMutableList())
        else mAdapter?.changeAndNotify(d.toMutableList(), isResume())

        if (!formCache) CacheUtils.updateCache(CacheUtils.CacheFolder.HOME_FEED_CACHE, d)
        else blv?.setMode(DisplayMode.NORMAL.delay(300))
    }

    override fun clickGame() {
        // no use in this page
    }

    override fun clickFeed() {
        Bus.send(JumpToMainEvent(1, false))
    }

    /**
     * true opens the store through goPlay, false shows a thank-you toast.
     */
    override fun appScoreConfirm(goAppStore: Boolean) {
        if (goAppStore) {
            RequestHeaderInfoUtils.goPlay(requireActivity())
        } else {
            ToastUtils.showAccountToast(requireActivity(), getString(R.string.Thanks_for_the_comment))
        }
    }

    /**
     * Until these lookups run, refreshLayout, rvContent and blv are null, and the safe calls in
     * getData skip them.
     */
    override fun initView(rootView: View) {
        layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        refreshLayout = find<RefreshLayout>(R.id.main_frg_feed_refresh)
        rvContent = find<RecyclerView>(R.id.main_frg_feed_rv)
        blv = find<BaseLoadingView>(R.id.main_frg_feed_blv)
        rvContent?.layoutManager = layoutManager
    }

    override fun setListener() {
        blv?.setOnTapListener { getData(false, "blv refresh") }
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayoutIn) {
                getData(true, "user load more", true)
            }

            override fun onRefresh(layout: RefreshLayoutIn) {
                getData(false, "user refresh", true)
            }

        })
    }

    /**
     * The adapter is created before the "init" request so that getData's isEmptyData check sees
     * it. It is attached to the RecyclerView after that request starts.
     */
    override fun initData() {
        mAdapter = object : FeedDataAdapter("video") {
            override val getActivity: FragmentActivity
                get() = this@HomeFeedFragment.requireActivity()

            override val getRecyclerView: RecyclerView?
                get() = rvContent

            // Preloading passes fromRL so that it is dropped while another load-more is pending.
            override fun onLoadMore(tag: Int) {
                getData(true, "preloading", true)
            }
        }

        // The subscription is tied to this fragment and removed by Bus.unregister in onDestroyed.
        Bus.observe<RefreshFeedEvent>().subscribe {
            getData(false, "user refresh", fromRL = true)
        }.registerInBus(this)

        getData(false, "init")
        rvContent?.adapter = mAdapter
    }

    /**
     * True when the list cannot scroll up, meaning it is at the top; it throws if called before
     * initView sets rvContent.
     */
    fun state(): Boolean {
        return !rvContent!!.canScrollVertically(-1)
    }

    override fun onDestroyed() {
        super.onDestroyed()
        Bus.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events are handled by the adapter, and the result is false when no adapter exists
        // yet.
        return mAdapter?.onKeyDown(keyCode, event) ?: false
    }

    override val pageName: String
        get() = "Video_FeedRecommended"
}
