package com.zj.rebuild.partition.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.provider.service.partition.beans.ComponentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.base.partitionPageTitle
import com.zj.rebuild.partition.data.NestComponentInflater
import com.zj.rebuild.partition.widget.NestLoadMoreRecyclerView
import com.zj.rebuild.partition.widget.NestRecyclerAdapter
import retrofit2.HttpException

/**
 * A channel's tab of a partition's page: the channel's components, or the partition's own for its
 * recommended tab.
 */
class ChannelTabFragment : BasePartitionTabFragment() {
    private var nestView: NestLoadMoreRecyclerView? = null
    private var adapter: NestRecyclerAdapter? = null

    override fun getNestRecyclerView(): NestLoadMoreRecyclerView? = nestView

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.component_channel_tab_item, container, false)

    override fun onCreate() {
        super.onCreate()
        nestView = find(R.id.component_channel_tab_nest_rv)
        adapter = NestRecyclerAdapter.create(nestView).also { it.pageTitle = data?.partitionPageTitle ?: "" }
        nestView?.adapter = adapter
    }

    override fun initData(channelInfo: ChannelInfo?) {
        val info = channelInfo ?: return
        val onResult = { ok: Boolean, list: List<ComponentInfo?>?, _: HttpException? ->
            if (ok && !list.isNullOrEmpty()) NestComponentInflater.inflate(adapter, list.filterNotNull())
        }
        if (info.isPartitionRecommendedData) PartitionApi.getComponentByPartitionId(info.partitionId, onResult)
        else PartitionApi.getComponentByChannelId(info.channelId, onResult)
    }

    fun addScrollListener(listener: RecyclerView.OnScrollListener) {
        nestView?.removeOnScrollListener(listener)
        nestView?.addOnScrollListener(listener)
    }

    override fun onDestroyed() {
        adapter?.notifyClear()
        super.onDestroyed()
    }
}
