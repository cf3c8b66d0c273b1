package com.zj.rebuild.partition.act

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.SeriesDetailModel
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.widget.FavoriteSeriesButton

/**
 * A TV series' page: its info and its episodes by number, the one last watched marked; favourited
 * as a TV series.
 */
class SeriesDetailActivity : ShortSeriesDetailActivity() {

    override val count = 5

    override val favoriteType = FavoriteSeriesButton.TV_SERIES

    override fun initJustWatch() {
        PartitionApi.getSeriesLog(id) { justWatchedId = it }
    }

    override fun request(response: (Boolean, List<SeriesDetailModel>) -> Unit) {
        PartitionApi.getSeriesDetailList(id, lastId) { success, list ->
            list?.filterIsInstance<SeriesDetailModel.Info>()?.firstOrNull()?.let {
                isFavorite = it.model.ifFavorite ?: false
            }
            response(success, list.orEmpty())
        }
    }

    override fun bindEpisode(view: View, data: SimpleEpisodeInfo?, position: Int) {
        view.findViewById<TextView>(R.id.partition_series_simple_episode_tv_num).run {
            text = (data?.episode ?: 0).toString()
            isSelected = data?.sourceId == justWatchedId
        }
        view.setOnClickListener {
            startActForResult("com.zj.rebuild.detail.VideoDetailActivity", 100, "video_sid" to data?.sourceId, "comment_position" to position)
        }
    }

    companion object {
        fun start(context: Context?, id: Int?) {
            if (context == null || id == null) return
            StartActivityUtils.internalStartActivity(context, SeriesDetailActivity::class.java, "data0" to id)
        }
    }
}
