package com.zj.rebuild.partition.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zj.provider.service.partition.beans.ComponentConfigDataInfo
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.SeriesDetailActivity
import com.zj.rebuild.partition.act.ShortSeriesDetailActivity
import com.zj.rebuild.partition.base.analytic

/**
 * Shows a list of series, short ones (type 1) or TV ones (type 2), as a grid of covers in the
 * list that [update] hands it; a tap opens the series' page. A load-more adds to the rows, else
 * they are replaced.
 */
class RvDispatchers {
    private var type = 1
    private var config = ComponentConfigDataInfo()
    private var pageTitle: () -> String = { "" }
    private val items = ArrayList<ComponentContentInfo?>()
    private val adapter = SeriesAdapter()

    val data: List<ComponentContentInfo?> get() = items
    val itemCount: Int get() = items.size

    fun update(type: Int, recyclerView: RecyclerView?, config: ComponentConfigDataInfo) {
        this.type = type
        this.config = config
        recyclerView?.layoutManager = GridLayoutManager(recyclerView?.context, 3)
        recyclerView?.adapter = adapter
    }

    fun setPageTitle(title: () -> String) {
        pageTitle = title
    }

    fun change(list: List<ComponentContentInfo?>?) {
        items.clear()
        list?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    fun dispatchComponentVideoListData(list: List<ComponentContentInfo?>?, isLoadMore: Boolean) {
        if (!isLoadMore) return change(list)
        val start = items.size
        list?.let { items.addAll(it) }
        adapter.notifyItemRangeInserted(start, items.size - start)
    }

    private inner class SeriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_component_series, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val series = items[position]?.seriesRespEn
            val view = holder.itemView
            Glide.with(view).load(series?.thumbnail).placeholder(R.drawable.component_skeleton_bg_default)
                .into(view.findViewById<ImageView>(R.id.component_series_item_iv_cover))
            view.findViewById<TextView>(R.id.component_series_item_tv_name).text = series?.seriesName
            view.findViewById<TextView>(R.id.component_series_item_tv_channel).run {
                visibility = if (config.isShowChannelName) View.VISIBLE else View.GONE
                text = series?.channelName
            }
            view.setOnClickListener {
                analytic("enter_series_detail", pageTitle = pageTitle(), partitionId = series?.partitionId, channelId = series?.channelId)
                if (type == 2) SeriesDetailActivity.start(view.context, series?.seriesId)
                else ShortSeriesDetailActivity.start(view.context, series?.seriesId, series?.seriesName)
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
