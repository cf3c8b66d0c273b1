/*
 * Shows a paged list of another user's videos, fetched for ownerId, inside a conversation screen.
 * initView finds the views, attaches the adapter and starts the first refresh. The two-argument
 * request calls FeedApi and keeps the page counter. The one-argument request maps each result onto
 * the refresh layout, the loading view and the adapter. ownerId has to be set before initView
 * runs, because request sends nothing while it is null.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.service.home.feed.api.FeedApi
import com.zj.provider.service.home.feed.beans.NewUserFeedListInfo
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.rebuild.personal.adapter.PersonalDataAdapter
import com.zj.views.list.refresh.layout.RefreshLayout
import retrofit2.HttpException

class ConversationFeedsFragment : BaseAnalyticLinkageFragment() {
    override val mLayoutId = R.layout.im_fragment_conversation_feeds
    lateinit var recyclerView: RecyclerView
    lateinit var loadingView: BaseLoadingView
    var ownerId: Int? = null
    lateinit var refreshLayout: RefreshLayout
    /**
     * Lazily built, so recyclerView and requireActivity() are read only once the adapter is in
     * use, after initView has set the view.
     */
    private val adapter by lazy {
        object: PersonalDataAdapter("other_videos") {
            override val getActivity: FragmentActivity
                get() = requireActivity()
            override val getRecyclerView: RecyclerView
                get() = recyclerView
            override val delegateName: String
                get() = "personal_info"
            override fun setFollowState(isFollow: Int) {}
        }
    }


    /**
     * The next page index for load-more. It is moved only after a successful response: a refresh
     * sets it to 1, and each load-more advances it by one.
     */
    private var page = 0

    override fun initView(rootView: View) {
        super.initView(rootView)
        recyclerView = rootView.findViewById(R.id.im_conversation_feeds_recycler_view)
        loadingView = rootView.findViewById(R.id.im_conversation_feeds_loading_view)
        refreshLayout = rootView.findViewById(R.id.im_conversation_feeds_refresh_layout)
        recyclerView.adapter = adapter
        // Tapping the loading view retries from page 0 and shows the spinner again while it waits.
        loadingView.setOnTapListener {
            loadingView.setMode(DisplayMode.LOADING)
            request(true)
        }
        refreshLayout.setOnRefreshListener {
            request(true)
        }
        refreshLayout.setOnLoadMoreListener {
            request(false)
        }
        loadingView.setMode(DisplayMode.LOADING)
        request(true)
    }

    /**
     * Re-enables load-more after a non-empty page, so a list marked "no more data" can page again
     * after a later refresh.
     */
    internal fun initLoadMore() {
        refreshLayout.noMoreData = false
    }

    /**
     * Reacts to a result. It first stops whichever spinner this call started. A failure shows
     * NO_NETWORK only when nothing is on screen yet, so a list already shown stays visible. An
     * empty successful refresh shows NO_DATA and clears the adapter. An empty load-more only marks
     * the end of the data.
     */
    fun request(refresh: Boolean) {
        request(refresh) { success, list ->
            if (refresh) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishLoadMore()
            }
            if (!success) {
                if (adapter.itemCount == 0) {
                    loadingView.setMode(DisplayMode.NO_NETWORK)
                }
            } else {
                if (list.isNullOrEmpty()) {
                    if (refresh) {
                        loadingView.setMode(DisplayMode.NO_DATA)
                    } else {
                        refreshLayout.noMoreData = true
                    }
                } else {
                    loadingView.setMode(DisplayMode.NONE)
                    initLoadMore()
                }
                // Null entries are dropped before the list reaches the adapter. A refresh replaces
                // the adapter contents and a load-more appends to them.
                val list = list?.filterNotNull()
                    ?: emptyList()
                if (!refresh) {
                    adapter.add(list.toMutableList())
                } else {
                    adapter.changeAndNotify(list.toMutableList())
                }
            }
        }
    }

    /**
     * Asks for 9 items per page. A refresh always asks for page 0. A load-more asks for the
     * current page. Example: refresh loads page 0 and sets page to 1; the next load-more loads
     * page 1 and sets page to 2. When ownerId is null nothing is requested and response is not
     * called.
     */
    fun request(refresh: Boolean, response: (success: Boolean, list: List<VideoSource>?) -> Unit) {
        val ownerId = ownerId
        if (ownerId != null) {
            FeedApi.getUserInfoFeedList(
                ownerId.toString(),
                if (refresh) 0 else page,
                9
            ) { success: Boolean, info: NewUserFeedListInfo?, _: HttpException? ->
                if (success) {
                    if (!refresh)
                        ++page
                    else
                        page = 1
                }
                // A missing body is passed on as an empty list, so the caller treats it like a
                // page with no items.
                response(success, info?.content?: emptyList())
            }
        }
    }

    override val pageName: String
        get() = "ClapHouse_Post"
}
