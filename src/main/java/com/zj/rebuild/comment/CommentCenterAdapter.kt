package com.zj.rebuild.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.GlideUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.zj.provider.service.comment.beans.CommentRecordItemBean
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

/** My comment history's rows: each comment of mine with the video it is on; a tap on a video that still exists opens it. */
class CommentCenterAdapter(
    private val context: Context,
    private val onStartToDetail: (VideoSource, Int, MutableList<CommentRecordItemBean>) -> Unit
) : RecyclerView.Adapter<CommentCenterAdapter.ViewHolder>() {

    var list = mutableListOf<CommentRecordItemBean>()

    fun addData(l: List<CommentRecordItemBean>) {
        list.addAll(l)
        notifyItemRangeInserted(list.size - l.size, l.size)
    }

    fun setData(l: List<CommentRecordItemBean>) {
        list = l.toMutableList()
        notifyDataSetChanged()
    }

    /** Every comment on the same video takes the video's new state. */
    fun updateVideoInfo(v: VideoSource, position: Int) {
        if (position !in list.indices) return
        list.filter { it.videoInfo?.sourceId == v.sourceId }.forEach { it.videoInfo = v }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_center, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.content.text = item.content
        holder.time.text = TimeFormatUtils.getTimeStringFromCurrent(context, item.time)
        holder.title.text = item.videoInfo?.videoTitle
        if (item.videoInfo?.inDelete() != false) {
            holder.cover.setImageResource(R.drawable.comment_video_deleted_placeholer)
        } else {
            GlideUtils.loadRoundCornerUrlImage(context, item.videoInfo?.imgPreviewRemoteStorageUrl ?: "", holder.cover, DPUtils.dp2px(3f))
        }
        holder.video.setOnClickListener {
            item.videoInfo?.takeUnless { it.inDelete() }?.let { onStartToDetail(it, holder.bindingAdapterPosition, list) }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.comment_center_item_content)
        val time: TextView = itemView.findViewById(R.id.comment_center_item_time)
        val video: View = itemView.findViewById(R.id.comment_center_item_video)
        val cover: ImageView = itemView.findViewById(R.id.comment_center_item_cover)
        val title: TextView = itemView.findViewById(R.id.comment_center_item_title)
    }
}
