/*
 * Shows a paged list of one partition's content in a pull-to-refresh list. initData reads the
 * type, partition id and title from the launch intent, binds an RvDispatchers to the RecyclerView,
 * then registers the refresh listener and calls autoRefresh. Refresh calls request(true) and
 * load-more calls request(false). Both go through the two-argument request to PartitionApi. On
 * success, the last item's id becomes the lastId cursor and the list goes to the dispatchers with
 * !refresh as the second argument. componentId and lastId are the state shared across these calls.
 */
package com.zj.rebuild.partition.act

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.parseIntent3
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ComponentConfigDataInfo
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.data.RvDispatchers
import com.zj.rebuild.partition.fragments.TabComponentFragment
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import com.zj.views.list.refresh.layout.RefreshLayout
import com.zj.views.list.refresh.layout.api.RefreshLayoutIn
import com.zj.views.list.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 专辑列表
 * */
@PageName("")
class ComponentSeriesActivity : RBaseActivity() {

    private val contentId = R.layout.act_component_series
    override fun getContentId() = contentId

    private val count = 12 //请求条数
    /**
     * Stays -1 when the intent carries no partition id; requests are still sent with that value.
     */
    private var componentId = -1 //分区id
    private lateinit var recyclerView: RecyclerView
    internal var refreshLayout: RefreshLayout? = null
    internal var dispatchers: RvDispatchers? = null
    /**
     * Paging cursor holding the id of the last item received: load-more sends it, refresh sends -1
     * instead.
     */
    internal var lastId = -1

    override fun initData() {
        super.initData()

        val model = intent.parseIntent3<Int, Int, String>()
        // The toolbar title is set only when a partition id was supplied.
        model.model2?.run {
            componentId = this
            //Toolbar
            find<TextView>(R.id.mToolbarTitle)?.text = model.model3 ?: ""
        }

        find<View>(R.id.mToolbarLeft)?.setOnClickListener { onBackPressed() }

        refreshLayout = findViewById(R.id.component_series_refresh_layout)
        recyclerView = findViewById(R.id.component_series_recycler_view)

        // The list type falls back to 1 when the intent has none.
        dispatchers = RvDispatchers().apply {
            //专辑类型
            update(model.model1 ?: 1, recyclerView, ComponentConfigDataInfo.make(false))
            setPageTitle { "series_episode" }
        }

        //刷新加载
        refreshLayout?.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{

            override fun onLoadMore(refreshLayout: RefreshLayoutIn) {
                request(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayoutIn) {
                request(true)
            }
        })
        // The listener is registered first, so the first page is loaded through the refresh path.
        refreshLayout?.autoRefresh()
    }

    /**
     * 请求数据
     *
     * @param refresh 刷新/加载，true：刷新，false：加载
     * */
    fun request(refresh: Boolean) {

        request(if (refresh) -1 else lastId) { success, list ->

            if (refresh) {
                // The matching indicator is finished before checking success, so it stops even
                // when the request fails.
                refreshLayout?.finishRefresh()
            } else {
                refreshLayout?.finishLoadMore()
            }

            if (success) {

                // Only an empty load-more page marks the end of the data; an empty refresh leaves
                // further loading enabled.
                if ((list == null || list.isEmpty()) && !refresh) {
                    refreshLayout?.setNoMoreData(true)
                }

                // The cursor moves only when the last item and its id are non-null; for a last id
                // of "57", lastId becomes 57.
                list?.lastOrNull()?.id?.run {
                    lastId = this.toInt()
                }

                dispatchers?.dispatchComponentVideoListData(list?.toMutableList(), !refresh)
            }
        }
    }

    /**
     * The lastId parameter shadows the field, so the caller decides between -1 and the stored
     * cursor.
     */
    fun request(lastId: Int, response: (Boolean, List<ComponentContentInfo?>?) -> Unit) {

        PartitionApi.getComponentListContentInfo(componentId, lastId,
            sort = TabComponentFragment.TabTypeInfo.TRENDING.type, //热门
            page = 0, //视频时长
            size = count) { success, list, _ -> //加载条数：12
            response(success, list)
        }
    }

    companion object {

        /**
         * 启动
         * */
        fun start(context: Context, type: Int, channelId: Int, name: String) {

            // The argument order must match the types parseIntent3<Int, Int, String> reads in
            // initData: type, then partition id, then name.
            StartActivityUtils.internalStartActivity(context, ComponentSeriesActivity::class.java, *arrayOf("data0" to type, "data1" to channelId, "data2" to name))
        }
    }
}
