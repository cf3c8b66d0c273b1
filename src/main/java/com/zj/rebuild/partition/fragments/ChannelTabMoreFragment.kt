/*
 * Shows a list of channels in a nested load-more recycler view, where tapping a row logs an
 * analytics event and opens that channel's detail screen. The caller hands over the list with
 * setChannelsData, and a later initData call pushes it into the adapter. onCreate finds the
 * recycler view and attaches a single adapter to it. If initData runs before onCreate has built
 * the adapter, the safe call does nothing and the list stays empty.
 */
package com.zj.rebuild.partition.fragments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zj.provider.common.loadSafely
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.ChannelDetailActivity
import com.zj.rebuild.partition.base.analytic
import com.zj.rebuild.partition.widget.NestLoadMoreRecyclerView
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.listeners.ItemClickListener

@SuppressLint("MissingSuperCall")
class ChannelTabMoreFragment : BasePartitionTabFragment() {
    /**
     * Set only by setChannelsData; it stays null until then, and that null is what initData passes
     * to the adapter.
     */
    private var data: MutableList<ChannelInfo>? = null
    private var adapter: ChannelAdapter? = null
    private var nestRecyclerView: NestLoadMoreRecyclerView? = null

    override fun getNestRecyclerView(): NestLoadMoreRecyclerView? = nestRecyclerView

    /**
     * Inflated without attaching to the container, so the base class decides where the view goes.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.component_channel_tab_item, container, false)
    }

    override fun initData(channelInfo: ChannelInfo?) {
        // Hands over the stored list, not the channelInfo argument.
        adapter?.change(data)
    }

    /**
     * Logs the event with the tapped item's partition and channel ids (null if the item is null),
     * then starts the detail activity from the clicked view's context.
     */
    private val onClick = object : ItemClickListener<ChannelInfo> {
        override fun onItemClick(position: Int, v: View?, m: ChannelInfo?) {
            analytic(
                "enter_partition_channel_home",
                remarks = "partition_channel_list",
                partitionId = m?.partitionId,
                channelId = m?.channelId
            )
            ChannelDetailActivity.start(v?.context, m)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // When the view is missing, this returns before the adapter exists, so later initData
        // calls have no effect.
        nestRecyclerView = find<NestLoadMoreRecyclerView>(R.id.component_channel_tab_nest_rv) ?: return
        // Creating the adapter only once keeps the same adapter and listener if onCreate runs
        // again.
        if (adapter == null) {
            adapter = ChannelAdapter().also { it.setOnItemClickListener(onClick) }
        }
        nestRecyclerView?.setAdapter(adapter)
    }

    /**
     * Returns the fragment so it can be created and filled in one chained expression.
     */
    fun setChannelsData(channels: MutableList<ChannelInfo>?): ChannelTabMoreFragment {
        this.data = channels
        return this
    }

    inner class ChannelAdapter : BaseAdapter<ChannelInfo>(R.layout.item_more_channels) {
        override fun initData(
            holder: BaseViewHolder<ChannelInfo>?,
            position: Int,
            module: ChannelInfo?,
            payloads: MutableList<Any>?
        ) {
            // Loads the logo centre-cropped and sized to the view's current width, and falls back
            // to the skeleton drawable on error.
            holder?.getView<ImageView>(R.id.item_more_channels_iv_thumb)?.let { imageView ->
                loadSafely(imageView) { imageLoader ->
                    imageLoader.load(module?.logo)
                        .centerCrop()
                        .error(R.drawable.component_skeleton_bg_default)
                        .override(imageView.width)
                        .into(imageView)
                }
            }

            holder?.getView<TextView>(R.id.item_more_channels_tv_title)?.let { title ->
                title.text = module?.channelName
            }

            // Builds one line from the formatted subscription count and video count, joined by
            // three spaces; a null item or count is shown as 0.
            holder?.getView<TextView>(R.id.item_more_channels_tv_info)?.let { info ->
                info.text = StringBuilder().apply {
                    append(
                        info.context.getString(
                            R.string.subscribe_num,
                            module?.subscriptionNum ?: 0
                        )
                    )
                    append("   ")
                    append(
                        info.context.getString(
                            R.string.videos_num, module?.videoNum ?: 0
                        )
                    )
                }.toString()
            }

        }

    }
}
