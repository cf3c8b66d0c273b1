/*
 * Backs a recommended user's inner video list: each row is a RecommendUserVideoItem that receives
 * one VideoSource. setNewData copies the given list and redraws every row with
 * notifyDataSetChanged, so an empty list clears the row.
 */
package com.zj.rebuild.follow.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.follow.widget.RecommendUserVideoItem

class RecommendUserVideoAdapter(val context: Context) :
    RecyclerView.Adapter<RecommendUserVideoAdapter.VideoHolder>() {
    private var mData = mutableListOf<VideoSource>()

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setNewData(data: List<VideoSource>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(RecommendUserVideoItem(context))
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = mData[position]

        holder.videoItem.setData(item)
    }

    /**
     * The item view is built in code rather than inflated, so the holder keeps it typed for
     * setData.
     */
    class VideoHolder(var videoItem: RecommendUserVideoItem) : RecyclerView.ViewHolder(videoItem)
}
