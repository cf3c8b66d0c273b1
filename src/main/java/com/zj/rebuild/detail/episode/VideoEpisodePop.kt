/*
 * Shows a popup with a series' title, its status and a grid of numbered episodes, and hands the
 * tapped episode to episodePopIn for playback. initViews binds the views, sizes the container and
 * grid from episodePopIn.inFullMaxScreen(), then starts onLoadingData. That call fetches the
 * series info and, when there is at least one episode, requests the first page of episodes through
 * onLoadInternalData. The loading view switches between LOADING, NORMAL and NO_DATA, and a tap on
 * it restarts the chain. onDismiss cancels the episode request held in compo and empties the
 * adapter.
 */
package com.zj.rebuild.detail.episode

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.api.base.BaseRetrofit
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.provider.service.partition.beans.TvSeriesInfo
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.pop.CusPop
import com.zj.views.ut.DPUtils

/**
 * Popup listing the episodes of a video series.
 */
class VideoEpisodePop private constructor(
    seriesId: Int,
    v: View,
    episodePopIn: EpisodePopIn,
) : Episode(seriesId, v, episodePopIn) {

    companion object {
        /**
         * The constructor is private, so this factory is the only way to build the popup.
         */
        fun show(v: View, seriesId: Int, episodePopIn: EpisodePopIn): VideoEpisodePop {
            return VideoEpisodePop(seriesId, v, episodePopIn)
        }
    }

    private var rvContent: RecyclerView? = null
    private var titleView: TextView? = null
    private var tvInterval: TextView? = null
    private var container: LinearLayout? = null
    private var blv: BaseLoadingView? = null
    private var compo: BaseRetrofit.RequestCompo? = null

    private var episodeAdapter: EpisodeItemAdapter? = null

    // record is in loading
    private var inEpisodeLoading = false
    private var isInitDesc = false
    /**
     * Caps the first page: with 25 episodes the range is 1..10, and with 4 episodes it is 1..4.
     */
    private val videoIntervalCount = 10


    private fun onDescResult(d: TvSeriesInfo) {
        titleView?.text = d.seriesName
        tvInterval?.apply {
            // Picks the finished or ongoing string by isFinalized() and formats it with the
            // episode count.
            text = context.getString(if (d.isFinalized()) R.string.Episode_finished else R.string.Episode_on_going , d.episodes)
        }
    }

    // 自动判断根据id 和 count 分页查 还是根据id只查一页
    private fun onLoadInternalData(lastId: Int? = null, intRange: IntRange? = null, isLoadMore: Boolean = false) {
        // Stops overlapping requests; the flag is cleared in the callback on both success and
        // failure.
        if (inEpisodeLoading) return
        val isShowing = cusPop()?.isShowing ?: false
        // Nothing loads while the popup is hidden, and the flag stays false in that case.
        if (!isShowing) return

        inEpisodeLoading = true

        // Passes the range ends as separate bounds, or nulls when there is no range; compo keeps
        // the handle so onDismiss can cancel it.
        compo = PartitionApi.getTvVideosBySeriesId(seriesId, lastId, intRange?.first, intRange?.last) { success, episodes, e ->
            inEpisodeLoading = false


            if (success && !episodes.isNullOrEmpty()) {
                rvContent?.visibility = View.VISIBLE


                // Load-more appends to the current list, while a first load replaces it.
                if (isLoadMore) {
                    episodeAdapter?.add(episodes)
                } else {
                    episodeAdapter?.change(episodes)
                }
                blv?.setMode(DisplayMode.NORMAL)

            } else {
                e?.printStackTrace()
                // A failed load-more leaves the shown list and mode as they are; only a failed
                // first load shows NO_DATA.
                if (!isLoadMore) blv?.setMode(DisplayMode.NO_DATA)
            }
        }
    }

    private fun onLoadingData() {

        // Hides the grid while loading; it becomes visible again only when a non-empty episode
        // list arrives.
        rvContent?.visibility = View.INVISIBLE
        blv?.setMode(DisplayMode.LOADING)

        PartitionApi.getTvVideoInfo(seriesId) { success, info, e ->
            if (success && info != null && info.episodes >= 1) {
                isInitDesc = true

                onDescResult(info)
                // The episode page request starts only after the info succeeds, so the title and
                // status are set before the grid fills.
                onLoadInternalData(null, 1..minOf(videoIntervalCount, info.episodes), false)
            } else {
                isInitDesc = false

                e?.printStackTrace()
                blv?.setMode(DisplayMode.NO_DATA)
            }
        }


    }

    override fun initViews(v: View) {
        blv = v.findViewById(R.id.video_detail_anthology_episodes_blv)
        rvContent = v.findViewById(R.id.video_detail_anthology_episodes_rv_content)
        titleView = v.findViewById(R.id.video_detail_anthology_episodes_tv_title)
        tvInterval = v.findViewById(R.id.video_detail_anthology_episodes_tv_interval)
        container = v.findViewById(R.id.video_detail_anthology_episodes)

        episodeAdapter = EpisodeItemAdapter()

        // Full-screen mode uses 6 columns in a 378dp-wide container; otherwise 4 columns in 260dp.
        val spanCount = if (episodePopIn.inFullMaxScreen())  6 else  4//根据屏幕宽度决定

        container?.apply {
            // Falls back to MATCH_PARENT params when the view has none, then overrides only the
            // width.
            var params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.width = DPUtils.dp2px(if (episodePopIn.inFullMaxScreen())  378F else 260F)
            layoutParams = params
        }


        rvContent?.layoutManager = GridLayoutManager(v.context, spanCount)
        rvContent?.adapter = episodeAdapter
        episodeAdapter?.apply {
            setOnItemClickListener { _, _, data -> data?.let { episodePopIn.onPlayNewSource(it) } }
        }

        // Tapping the loading view retries both the info request and the episode request.
        blv?.setOnTapListener { this.onLoadingData() }


        onLoadingData()
    }

    override fun notifyNewVideoEvent() {
        // Rebinds every item so the selected state follows the newly playing id.
        episodeAdapter?.apply { notifyItemRangeChanged(0, itemCount) }
    }

    override fun onCreatePop(v: View): CusPop {
        var gravity = Gravity.START

        val isFullMaxScreen = episodePopIn.inFullMaxScreen()
        // Full screen anchors the content at END and slides right to left; otherwise it uses START
        // and slides left to right.
        val ret = let {
            if (episodePopIn.inFullMaxScreen()) gravity = Gravity.END
            if (isFullMaxScreen) Pair(R.anim.anthology_pop_anim_in_slide_r_l, R.anim.anthology_pop_anim_out_slide_r_l)
            else Pair(R.anim.anthology_pop_anim_in_slide_l_r, R.anim.anthology_pop_anim_out_slide_l_r)
        }

        return CusPop.create(v)
            .dimMode(CusPop.DimMode.FULL_SCREEN) // dim content or screen
            /**
             * @see [Gravity]
             */
            .overrideContentGravity(gravity)
            .dimColor("#30000000")
            .animStyleRes(ret.first, ret.second)
            .contentId(R.layout.video_detail_anthology_episodes_view)
            .focusAble(false)
            .outsideTouchDismiss(true)
            .outsideTouchAble(true)
            .dimMode(CusPop.DimMode.FULL_SCREEN) // dim content or screen
            .instance()
    }

    override fun onDismiss() {
        // Cancels any pending episode request and drops its handle.
        compo?.cancel()
        compo = null

        // Empties the list so a later load starts from an empty grid.
        episodeAdapter?.clear()
    }

    /**
     * 所有源的集数列表选择
     */
    inner class EpisodeItemAdapter : BaseAdapter<SimpleEpisodeInfo>(R.layout.video_detail_item_anthology_episode) {
        override fun initData(holder: BaseViewHolder<SimpleEpisodeInfo>?, position: Int, data: SimpleEpisodeInfo?, payloads: MutableList<Any?>?) {
            holder?.let {
                (it.itemView as? TextView)?.let { view ->
                    view.isSelected = data?.sourceId == episodePopIn.getCurrentPlayingId()
                    // The label comes from the list position, not from the data, so the numbers
                    // assume the list starts at the first episode in order.
                    view.text = (position + 1).toString()
                }
            }
        }

    }

}
