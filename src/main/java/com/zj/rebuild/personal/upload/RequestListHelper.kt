package com.zj.rebuild.personal.upload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 * A paged list run for a [RequestListDelegate]: the delegate gives each row's layout, binds it and
 * answers [request]; this helper holds the rows, the refresh and load-more state and the loading
 * view's mode. A refresh replaces the rows, a load-more appends them; an empty page ends the paging.
 */
open class RequestListHelper<T>(private val delegate: RequestListDelegate<T>) {

    lateinit var recyclerView: RecyclerView
        private set
    var refreshLayout: RefreshLayout? = null
        private set
    var loadingView: BaseLoadingView? = null
        protected set

    private var hasLoadMore = true
    private var isLoading = false

    val adapter = ListAdapter()

    /**
     * Binds the views; [loadData] starts the first request, [hasLoadMore] turns paging on.
     */
    open fun initView(
        recyclerView: RecyclerView,
        refreshLayout: RefreshLayout? = null,
        loadingView: BaseLoadingView? = null,
        loadData: Boolean = true,
        hasLoadMore: Boolean = true
    ) {
        this.recyclerView = recyclerView
        this.refreshLayout = refreshLayout
        this.loadingView = loadingView
        this.hasLoadMore = hasLoadMore
        recyclerView.layoutManager = layoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        refreshLayout?.setEnableLoadMore(hasLoadMore)
        refreshLayout?.setOnRefreshListener { request(true) }
        refreshLayout?.setOnLoadMoreListener { tapLoadMore() }
        loadingView?.setOnTapListener { request(true) }
        if (loadData) request(true)
    }

    open fun layoutManager(context: Context): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Asks the delegate for the first page ([refresh]) or the next one; [response] hears the result
     * after the rows are updated.
     */
    open fun request(refresh: Boolean, response: (Boolean, List<T>?) -> Unit = { _, _ -> }) {
        if (!refresh && isLoading) return
        isLoading = true
        if (refresh && adapter.itemCount == 0) updateLoadingView(DisplayMode.LOADING)
        delegate.request(refresh) { success, data ->
            isLoading = false
            if (success) {
                if (refresh) adapter.setData(data) else adapter.add(data)
                if (hasLoadMore) refreshLayout?.setNoMoreData(!refresh && data.isEmpty())
            }
            if (refresh) refreshLayout?.finishRefresh() else refreshLayout?.finishLoadMore()
            updateLoadingView(
                when {
                    adapter.itemCount > 0 -> DisplayMode.NORMAL
                    success -> DisplayMode.NO_DATA
                    else -> DisplayMode.NO_NETWORK
                }
            )
            response(success, data)
        }
    }

    /** Loads the next page. */
    open fun tapLoadMore() {
        if (hasLoadMore) request(false)
    }

    open fun updateLoadingView(mode: DisplayMode) {
        loadingView?.visibility = View.VISIBLE
        loadingView?.setMode(mode)
    }

    /** Shows [list] as the rows, without a request. */
    fun update(list: List<T>) {
        adapter.setData(list)
        updateLoadingView(if (list.isEmpty()) DisplayMode.NO_DATA else DisplayMode.NORMAL)
    }

    fun notifyChange() {
        adapter.notifyDataSetChanged()
    }

    open fun bind(holder: RecyclerView.ViewHolder, position: Int, data: T) {
        delegate.bind(holder, position, data)
    }

    /** The rows; each row's view type is the layout the delegate gives for it. */
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val data = ArrayList<T>()

        val list: MutableList<T> get() = data

        fun setData(list: List<T>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        fun add(list: List<T>) {
            if (list.isEmpty()) return
            val start = data.size
            data.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        fun remove(position: Int) {
            if (position !in data.indices) return
            data.removeAt(position)
            notifyItemRemoved(position)
        }

        override fun getItemViewType(position: Int): Int = delegate.itemLayoutId(data[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return object : RecyclerView.ViewHolder(view) {}.also { delegate.initHolder(it, viewType) }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bind(holder, position, data[position])
        }

        override fun getItemCount(): Int = data.size
    }
}
