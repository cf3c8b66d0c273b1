/*
 * Fetches rows of a ranked video list by rank offset and binds each row. request loads from the
 * leaderboard starting at rank, then moves rank past the returned items. bind fills in author,
 * cover, title, counters and duration from the item's videoInfo. It then shows a medal image for
 * the first three positions and a numbered badge for the rest. initHolder tints the play-count
 * icon and text once per holder, so bind does not repeat it.
 */
package com.zj.rebuild.partition.factory

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.getCompleteImageUrl
import com.ixrazo.baselibrary.ext.getDrawable
import com.ixrazo.baselibrary.ext.isFullPath
import com.ixrazo.baselibrary.ext.setAccentColor
import com.ixrazo.baselibrary.ext.setDrawableColor
import com.ixrazo.baselibrary.ext.setDrawables
import com.ixrazo.baselibrary.utils.CornerTransform
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R

open class CommonVideoListDelegate : RankVideoListDelegate() {

    override fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {
        super.initHolder(holder, viewType)
        holder.itemView.findViewById<TextView>(R.id.favorite_play_count).apply {
            setDrawables(getDrawable(R.mipmap.ic_favorite_play), null, null, null)
            setDrawableColor(getColor(R.color.color_7a7a7a))
            setTextColor(getColor(R.color.color_7a7a7a))
        }
    }

    override fun request(
        refresh: Boolean,
        response: (isSuccess: Boolean, data: List<ComponentContentInfo>) -> Unit
    ) {
        // A refresh starts from rank 0; otherwise the request continues at the offset stored by
        // the previous one.
        val currentRank: Int
        if (refresh) {
            currentRank = 0
        } else {
            currentRank = rank
        }

        PartitionApi.getPartitionRankVideoList(leaderboardId, currentRank) { success, data ->
            response.invoke(success, data.orEmpty().filterNotNull())
            // rank moves only after the caller's response is invoked, and with null data it stays
            // put. For example, rank 20 plus 10 returned items gives 30.
            rank = currentRank + (data?.size ?: 0)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: RecyclerView.ViewHolder, position: Int, item: ComponentContentInfo) {
        with(holder.itemView) {
            with(item.videoInfo) {
                // This return leaves only the inner with block, so a row without videoInfo still
                // gets its rank badge below.
                this ?: return@with
                val favoriteClipsCount: TextView = findViewById(R.id.favorite_clips_count)
                val favoriteClipsCountImage: ImageView = findViewById(R.id.favorite_clips_count_image)
                val favoritePlayCount: TextView = findViewById(R.id.favorite_play_count)
                val favoriteUsername: TextView = findViewById(R.id.favorite_username)
                val favoriteAvatar: ImageView = findViewById(R.id.favorite_avatar)
                val favoriteVideoImage: ImageView = findViewById(R.id.favorite_video_image)
                val favoriteVideoTitle: TextView = findViewById(R.id.favorite_video_title)
                val favoriteDuration: TextView = findViewById(R.id.favorite_video_duration)

                // An empty path stays empty, a full path is used as it is, and any other path is
                // completed by getCompleteImageUrl.
                val avatarPathShow = this.avatarPath.let { path ->
                    if (path.isEmpty()) {
                        ""
                    } else {
                        if (path.isFullPath()) {
                            path
                        } else {
                            path.getCompleteImageUrl()
                        }
                    }
                }
                Glide.with(favoriteAvatar)
                    .load(avatarPathShow)
                    .placeholder(R.drawable.default_avatar)
                    .circleCrop()
                    .into(favoriteAvatar)
                favoriteUsername.text = this.authorName

                // The corner radius is 8 density-independent pixels converted to pixels plus 0.5.
                // For example, 8 × 3.0 + 0.5 = 24.5 on a density-3 screen.
                val transform = CornerTransform(
                    favoriteVideoImage.context,
                    Resources.getSystem().displayMetrics.density * 8F + 0.5F
                )
                Glide.with(favoriteVideoImage)
                    .load(this.picUrl)
                    .centerCrop()
                    .override(favoriteVideoImage.width, favoriteVideoImage.height)
                    .transform(transform)
                    .into(favoriteVideoImage)
                favoriteVideoTitle.text = this.videoTitle

                // The listener captures the position passed to this bind call.
                setOnClickListener {
                    onItemClick?.invoke(item, position)
                }

                // Counts of zero or less show as 0, and positive ones are formatted by
                // StringUtils.num2k.
                favoriteClipsCount.text = if (clapNum > 0) StringUtils.num2k(clapNum) else "0"
                favoritePlayCount.text = if (viewNum > 0) StringUtils.num2k(viewNum) else "0"
                favoriteDuration.text = getDuration(duration?.toLong() ?: 0)
                // Both clap colors are set in each branch because recycled views keep the previous
                // row's colors.
                if (this.isClap) {
                    favoriteClipsCountImage.setAccentColor(getColor(R.color.color_ff8900))
                    favoriteClipsCount.setTextColor(getColor(R.color.color_ff8900))
                } else {
                    favoriteClipsCountImage.setAccentColor(getColor(R.color.color_7a7a7a))
                    favoriteClipsCount.setTextColor(getColor(R.color.color_7a7a7a))
                }
            }
        }

        //排名
        val rankTV = holder.itemView.findViewById<TextView>(R.id.item_channel_rank_tv_other_rank)
        val iv_rank = holder.itemView.findViewById<ImageView>(R.id.item_channel_iv_rank)
        // Positions 0 to 2 show a medal image and hide the text badge. Every other position hides
        // the image and shows the number.
        iv_rank.visibility = if (position <= 2 && position >= 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        when (position) {
            0 -> iv_rank.setImageResource(R.drawable.ic_channel_detail_rank_1)
            1 -> iv_rank.setImageResource(R.drawable.ic_channel_detail_rank_2)
            2 -> iv_rank.setImageResource(R.drawable.ic_channel_detail_rank_3)
        }
        rankTV.visibility = if (iv_rank.visibility == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The displayed rank is one-based, so position 99 shows 100 and gets the wider badge
        // background.
        rankTV.text = "${position + 1}"
        if (position >= 99) {
            rankTV.setBackgroundResource(R.drawable.ic_channel_detail_other_rank_for_3)
        } else {
            rankTV.setBackgroundResource(R.drawable.ic_channel_detail_other_rank)
        }
    }

    /**
     * Every item uses the same layout, whatever its data.
     */
    override fun itemLayoutId(data: ComponentContentInfo): Int {
        return R.layout.item_channel_rank_video
    }

    /**
     * Formats whole seconds as minutes:seconds, zero-padding each part below 10. For example, 125
     * gives 2 minutes and 5 seconds, shown as 02:05, and 6000 gives 100:00.
     */
    private fun getDuration(mediaDuration: Long): String {
        val formatTime: String
        val minute = mediaDuration / 60
        val second = mediaDuration % 60
        formatTime = String.format(
            (if (minute < 10) "0%d" else "%d") +
                    ":" +
                    if (second < 10) "0%d" else "%d", minute, second
        )
        return formatTime
    }


}
