package com.zj.rebuild.partition.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R

/**
 * The ranking component's cells: each item's cover and title (a series' or a video's); a skeleton
 * item shows the placeholder alone.
 */
class RankComponentAdapter(private val list: ArrayList<ComponentContentInfo>) : RecyclerView.Adapter<RankComponentAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.rank_component_item_iv_cover)
        val title: TextView = view.findViewById(R.id.rank_component_item_tv_title)
    }

    fun setNewData(data: List<ComponentContentInfo>?) {
        list.clear()
        data?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_rank_component, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        val series = item.seriesRespEn
        holder.title.text = if (item.isInSkeletonShow()) "" else series?.seriesName ?: item.videoInfo?.videoTitle
        Glide.with(holder.cover).load(series?.thumbnail ?: item.videoInfo?.picUrl)
            .placeholder(R.drawable.component_skeleton_bg_default).into(holder.cover)
    }

    override fun getItemCount(): Int = list.size
}
