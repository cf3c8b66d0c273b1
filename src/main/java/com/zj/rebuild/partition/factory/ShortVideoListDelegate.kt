/*
 * Loads and draws a paged leaderboard of series entries for a RecyclerView list. request pages by
 * an offset: a refresh restarts at zero, and each server callback moves rank forward by the number
 * of items returned. bind fills one row from item.seriesRespEn, showing the thumbnail, text, play
 * count, rank badge and favorite button. leaderboardId, rank and onItemClick come from the
 * RankVideoListDelegate superclass, and request reads leaderboardId.
 */
package com.zj.rebuild.partition.factory

import android.annotation.SuppressLint
import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.utils.CornerTransform
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.widget.FavoriteSeriesButton

class ShortVideoListDelegate : RankVideoListDelegate() {

    override fun request(refresh: Boolean, response: (Boolean, List<ComponentContentInfo>) -> Unit) {
        // A refresh ignores the stored offset: after two pages of 20, rank is 40, but a refresh
        // still sends 0.
        val rank = if (refresh) 0 else this.rank
        PartitionApi.getPartitionRankVideoList(leaderboardId, rank) { success, list ->
            response.invoke(success, list.orEmpty().filterNotNull())
            // The offset moves by the raw list size, nulls included, and only after the caller is
            // notified; for example, 0 + 20 gives 20 for the next page, and a null list leaves it
            // unchanged.
            this.rank = rank + (list?.size ?: 0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: RecyclerView.ViewHolder, position: Int, item: ComponentContentInfo) {
        // Rows whose seriesRespEn is null are not bound at all.
        val shortVideoInfo = item.seriesRespEn ?: return
        // 视频缩略图
        val iv = holder.itemView.findViewById<ImageView>(R.id.item_rank_short_video_iv_thumb)
        // Converts an 8dp radius to pixels with the system density, and the +0.5f rounds it; at
        // density 3 this gives 24.5.
        val corners = CornerTransform(iv.context, Resources.getSystem().displayMetrics.density * 8f + 0.5f)
        // The image is requested at the ImageView's current size, center-cropped, and then given
        // the rounded corners.
        Glide.with(iv)
            .load(shortVideoInfo.thumbnail)
            .centerCrop()
            .override(iv.width, iv.height)
            .transform(corners)
            .into(iv)
        // 视频标题
        holder.itemView.findViewById<TextView>(R.id.item_rank_short_video_tv_video_title)
            .text = shortVideoInfo.seriesName
        // 完结状态和集数
        holder.itemView.findViewById<TextView>(R.id.item_rank_short_video_tv_tip)
            .text = holder.itemView.context.getString(
            if (shortVideoInfo.isFinalized()) R.string.Episode_finished
            else R.string.Episode_on_going,
            shortVideoInfo.episodes // 剧集数
        )
        // 描述信息
        holder.itemView.findViewById<TextView>(R.id.item_rank_short_video_tv_info)
            .text = shortVideoInfo.description
        // 播放次数
        holder.itemView.findViewById<TextView>(R.id.item_rank_short_video_play_count)
            .text = StringUtils.num2k(shortVideoInfo.hotData?.viewNum ?: 0)
        // 排名
        val rankImage = holder.itemView.findViewById<ImageView>(R.id.item_rank_short_video_iv_rank)
        val otherRank = holder.itemView.findViewById<TextView>(R.id.item_rank_short_video_tv_other_rank)
        // The first three positions show a medal image for ranks 1 to 3.
        rankImage.isVisible = position == 0 || position == 1 || position == 2
        when (position) {
            0 ->  rankImage.setImageResource(R.drawable.ic_channel_detail_rank_1)
            1 -> rankImage.setImageResource(R.drawable.ic_channel_detail_rank_2)
            2 -> rankImage.setImageResource(R.drawable.ic_channel_detail_rank_3)
            else -> {}
        }
        // Exactly one of the medal or the number is visible; the number is always set, so position
        // 5 shows "6".
        otherRank.isVisible = !rankImage.isVisible
        otherRank.text = (position + 1).toString()
        // 追剧
        val favBtn = holder.itemView.findViewById<FavoriteSeriesButton>(R.id.partition_item_channel_rank_short_favBtn)
        // A dataType of 2 maps to category 0, and every other value maps to 1.
        val category = if (item.dataType == 2) 0 else 1
        // A missing seriesId falls back to 0; in the click callback, an isSelect of 0 is logged as
        // a favorite action.
        favBtn.config(category, item.seriesRespEn?.seriesId ?: 0) { isSelect, id ->
            val remarks = if (isSelect == 0) "favorite" else "unFavorite"
            SensorUtils.addElementClickEvent(
                "click_series_favorite","remarks" to remarks,
                "page_title" to "short_series_episode",
                "series_id" to id.toString()
            )
        }
        // The initial selected state comes from the server flag, and is false when it is absent.
        favBtn.isSelected = item.seriesRespEn?.ifFavorite ?: false
        // 作品条目点击事件
        holder.itemView.setOnClickListener { onItemClick?.invoke(item, position) }
    }

    /**
     * Every item uses the same layout, whatever its data.
     */
    override fun itemLayoutId(data: ComponentContentInfo): Int {
        return R.layout.item_channel_rank_short_video
    }
}
