/*
 * Shared list screen for the upload tabs. Subclasses supply the layout and view ids plus
 * refreshData, and this class wires a vertical RecyclerView, a loading view and a refresh layout
 * to them. onViewCreated runs initView, which looks up the views in rootView, registers the
 * refresh and load-more listeners and starts the first load. Every load goes through getData,
 * which picks the loading-view mode, applies the data to the lazily built adapter and ends the
 * refresh or load-more animation. Pause, resume and key events are forwarded to the adapter.
 */
package com.zj.rebuild.personal.upload

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.common.player.VideoControllerPlayers
import com.zj.rebuild.personal.adapter.MyUploadDataAdapter
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 此fragment是用来作为扩展用的，真正展示请用MyUploadAllFragment或者MyUploadFeatureFragment
 */
abstract class MyUploadBaseFragment : Fragment() {

    /**
     * Set in onCreateView. The pager adapter compares it with page views in isViewFromObject, so
     * it must be the inflated root.
     */
    var rootView: View? = null
    private var rvContent: RecyclerView? = null
    private var blv: BaseLoadingView? = null
    private var refreshLayout: RefreshLayout? = null
    abstract val layoutId: Int
    abstract val rvId: Int
    abstract val refreshId: Int
    abstract val blvId: Int
    val pageTitle = "my_upload"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(layoutId,container,false)
        return rootView
    }

    /**
     * Built on first use. Its getRecyclerView reads rvContent, so it returns null until initView
     * has run. An empty data set switches the loading view to NO_DATA.
     */
    protected val adapter: MyUploadDataAdapter by lazy {
        object : MyUploadDataAdapter(pageTitle) {
            override val getActivity: FragmentActivity
                get() = requireActivity()
            override val getRecyclerView: RecyclerView?
                get() = rvContent

            override fun onEmptyData() {
                blv?.setMode(DisplayMode.NO_DATA)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * l is true for load-more. The loading mode only shows on a refresh while the adapter holds no
     * items, so refreshing over existing items keeps them visible.
     */
    private fun getData(l: Boolean) {
        if (!l) {
            val data = adapter.data
            if (data.isNullOrEmpty()) {
                blv?.setMode(DisplayMode.LOADING)
            }
        }
        refreshData(l) { success, isLoadMore, list, errorMsg ->
            VideoControllerPlayers.stopVideo()
            val hasData = !list.isNullOrEmpty()
            // Shows NORMAL when the call brought items, or when items are already shown and this
            // was not a successful refresh. Example: a failed refresh with 5 items shown gives
            // NORMAL and keeps them. A successful empty refresh with 5 items falls through, clears
            // the list and shows NO_DATA.
            if (success && hasData || adapter.itemCount > 0 && !(success && !isLoadMore)) {
                blv?.setMode(DisplayMode.NORMAL)
            } else if (success && !isLoadMore && !hasData) {
                adapter.changeAndNotify(mutableListOf<VideoSource>())
                blv?.setMode(DisplayMode.NO_DATA)
            } else {
                // Reached by a failure while the adapter is empty, among other cases.
                blv?.setMode(DisplayMode.NO_NETWORK)
            }

            // A failed result or an empty load-more leaves the adapter contents untouched.
            if (success && hasData) {
                setAdapterData(list, isLoadMore)
            }
            if (isLoadMore) {
                // A successful empty load-more marks the list as having no more data.
                if (success && !hasData) {
                    refreshLayout?.setNoMoreData(true)
                } else {
                    refreshLayout?.finishLoadMore(300)
                }
            } else {
                refreshLayout?.finishRefresh(300)
            }
        }
    }

    /**
     * Overrides must call super so the adapter's pause still runs.
     */
    @CallSuper
    open fun onPagerPause() {
        adapter.pause()
    }

    @CallSuper
    open fun onPagerResume() {
        adapter.resume()
    }

    /**
     * Implementations must call onResult with the isLoadMore they were given. getData branches on
     * that echoed value, not on its own argument. The list may be null or empty on failure.
     */
    protected abstract fun refreshData(isLoadMore: Boolean, onResult: (success: Boolean, isLoadMore: Boolean, list: MutableList<VideoSource?>?, msg: String?) -> Unit)

    private fun initView() {
        rvContent = rootView?.findViewById(rvId)
        blv = rootView?.findViewById(blvId)
        refreshLayout = rootView?.findViewById(refreshId)
        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        rvContent?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }

        refreshLayout?.let {
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                    getData(true)
                }

                override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                    getData(false)
                }
            })
        }
        // The first load is a refresh, so it shows the loading mode while the adapter is empty.
        getData(false)
    }

    /**
     * Every item's authorAvatar is overwritten with the current user's head picture, and nulls are
     * dropped. A load-more appends the items; a refresh replaces the whole adapter list.
     */
    private fun setAdapterData(d: MutableList<VideoSource?>?, loadMore: Boolean) {
        if (d.isNullOrEmpty()) {
            return
        }
        d.forEach {
            it?.authorAvatar = LoginUtils.headpic
        }
        if (loadMore) {
            adapter.add(d.filterNotNull().toMutableList())
        } else {
            adapter.changeAndNotify(d.filterNotNull().toMutableList())
        }
    }

    /**
     * Lets the hosting screen forward key events; returns whatever the adapter reports as handled.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return adapter.onKeyDown(keyCode, event)
    }
}
