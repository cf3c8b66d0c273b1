/*
 * Shows one leaderboard tab. initView reads the "channel" Parcelable stored by newInstance, picks
 * a list delegate by its dataType, sets the channel id on it, and hands it to RequestListHelper,
 * which binds the RecyclerView and RefreshLayout. A click remembers its position and opens a
 * detail screen chosen by dataType; only type 0 starts for a result. onActivityResult parses the
 * returned JSON video, copies its clap state into the remembered row, and redraws that row.
 */
package com.zj.rebuild.partition.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.ext.router.startActForResult
import com.zj.provider.base.BaseFragment
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.beans.ChannelRankInfo
import com.zj.provider.service.partition.beans.ComponentContentInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.SeriesDetailActivity
import com.zj.rebuild.partition.act.ShortSeriesDetailActivity
import com.zj.rebuild.partition.factory.VideoListDelegateFactory
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.views.list.refresh.layout.RefreshLayout

class ChannelRankTabFragment : BaseFragment() {

    override val mLayoutId = R.layout.partition_fragment_channel_rank_tab

    private var refresh: RefreshLayout? = null
    private var rv: RecyclerView? = null

    /**
     * Created in initView, so it stays null before the view exists.
     */
    private var helper: RequestListHelper<ComponentContentInfo>? = null
    /**
     * The position of the last clicked row, -1 until a click; onActivityResult uses it to find the
     * row to update.
     */
    private var clickPosition: Int = -1

    override fun initView(rootView: View) {
        super.initView(rootView)

        refresh = rootView.findViewById(R.id.partition_channel_rank_tab_refresh)
        rv = rootView.findViewById(R.id.partition_channel_rank_tab_rv)

        val des = rootView.findViewById<TextView>(R.id.partition_rank_detail_tv_tip)

        // If there are no arguments, type and id both default to 0, which selects the common
        // delegate.
        val channel = arguments?.getParcelable<ChannelRankInfo>("channel")

        val channelType = channel?.dataType ?: 0
        val channelId = channel?.id ?: 0

        val rankType = channel?.leaderboardType ?: 0
        // Leaderboard type 2 shows the channel's own description, and every other type shows fixed
        // text.
        if (rankType == 2) {
            des.text = channel?.des
        } else {
            des.text = getString(R.string.best_new_videos_in_the_last_7_days)
        }

        val requestor = VideoListDelegateFactory.getRequestDelegate(channelType)
        // This is set before the helper is built, so the first request already carries the channel
        // id.
        requestor.leaderboardId = channelId
        requestor.setOnItemClickListener { listInfo, position ->
            clickPosition = position
            when (channelType) {
                0 -> {
                    // The video is passed as a JSON string together with the clicked position.
                    val params = mutableListOf<Pair<String, Any?>>()
                    params.add("video_info" to JSON.toJSONString(listInfo.videoInfo))
                    params.add("comment_position" to position)
                    // Request code 100 is sent, but onActivityResult never checks it; any result
                    // carrying a "video_info" extra is applied.
                    startActForResult(
                        this,
                        "com.zj.rebuild.detail.VideoDetailActivity",
                        100,
                        *params.toTypedArray()
                    )
                }
                1 -> {
                    val seriesId = listInfo.seriesRespEn?.seriesId
                    val cname = listInfo.seriesRespEn?.channelName ?: ""
                    // The channel name falls back to an empty string, while seriesId may still be
                    // null.
                    ShortSeriesDetailActivity.start(context, seriesId, cname)
                }
                2 -> {
                    SeriesDetailActivity.start(context, listInfo.seriesRespEn?.seriesId)
                }
            }
        }
        helper = RequestListHelper(requestor)
        // The list is wired up only if the RecyclerView was found.
        rv?.let { helper?.initView(it, refresh) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored.
        if (data == null) return
        if (data.hasExtra("video_info")) {
            val str = data.getStringExtra("video_info")
            val videoInfo = JSON.parseObject(str, VideoSource::class.java)
            helper?.adapter?.list?.let {
                // A clickPosition of -1, or one outside the current list, returns before
                // notifyItemChanged.
                if (clickPosition !in it.indices) return
                val listInfo = it[clickPosition]
                // Only isClap and clapNum are copied, and rows whose videoInfo is null are left
                // unchanged.
                listInfo?.videoInfo?.let { source ->
                    source.isClap = videoInfo.isClap
                    source.clapNum = videoInfo.clapNum
                }
            }
            helper?.adapter?.notifyItemChanged(clickPosition)
        }
    }

    companion object {
        /**
         * The channel is stored under "channel", the key that initView reads back.
         */
        fun newInstance(channel: ChannelRankInfo): ChannelRankTabFragment {
            val fragment = ChannelRankTabFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("channel", channel)
                arguments = bundle
            }
            return fragment
        }
    }
}
