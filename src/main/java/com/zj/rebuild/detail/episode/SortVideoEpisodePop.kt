/*
 * Shows a popup that lists a series' episodes in blocks of ten, with a row of range chips above
 * the episode list. The first load fetches the series info and builds the ranges. It then picks
 * the range holding the playing episode and fetches that range's episodes; later loads fetch
 * episodes only. isInitDesc, curTempIndex and curRange carry this state between the network
 * callbacks, chip clicks, retry taps and dismissal. Picking an episode hands it to
 * episodePopIn.onPlayNewSource.
 */
package com.zj.rebuild.detail.episode

import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.CornerTransform
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.common.loadSafely
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.listeners.ItemClickListener
import com.zj.views.list.views.EmptyRecyclerView
import com.zj.views.pop.CusPop
import kotlin.math.min

/**
 * The constructor is private, so instances come only from show().
 */
class SortVideoEpisodePop private constructor(
    seriesId: Int,
    v: View,
    episodePopIn: EpisodePopIn
) : Episode(seriesId, v, episodePopIn) {

    companion object {
        fun show(
            v: View,
            seriesId: Int,
            episodePopIn: EpisodePopIn
        ) : SortVideoEpisodePop {
            return SortVideoEpisodePop(seriesId, v, episodePopIn)
        }
    }

    /**
     * Number of episodes in each range chip and each episode request.
     */
    private val videoIntervalCount = 10

    private var blv : BaseLoadingView? = null
    private var rvInterval : EmptyRecyclerView<IntRange>? = null
    private var rvContent : RecyclerView? = null
    private var titleView: TextView? = null

    private var videoAdapter : AnthologyAdapter? = null

    /**
     * True once the series info has loaded and the ranges are built; onDismiss clears it so the
     * next load fetches the info again.
     */
    private var isInitDesc = false
    /**
     * Episode number used to highlight a range chip: the first episode of a clicked range, or the
     * playing episode. A value of -1 means the chips follow episodePopIn's playing episode
     * instead.
     */
    private var curTempIndex = 0
    /**
     * Last range requested, kept so the retry tap can reload it.
     */
    private var curRange: IntRange? = null

    private fun onDescResult(
        title: String?,
        intervalList: List<IntRange>
    ) {
        // A null series name shows as empty text.
        titleView?.text = title ?: ""
        rvInterval?.setData(
            R.layout.video_detail_item_anthology_interval,
            needLoadMore = false,
            data = intervalList,
            dataSet = object : BaseAdapterDataSet<IntRange>() {

                override fun initData(
                    h: BaseViewHolder<IntRange>?,
                    p: Int,
                    data: IntRange?
                ) {
                    data ?: return
                    val view = h?.itemView as? TextView
                    if (view != null) {
                        // Labels a chip with its bounds, for example "11-20".
                        view.text = String.format("%1\$d-%2\$d", data.first, data.last)
                        // A chip is selected when it contains curTempIndex, or the playing episode
                        // while curTempIndex is negative.
                        view.isSelected = data.contains(
                            if (curTempIndex >= 0) curTempIndex
                            else episodePopIn.getCurrentPlayingEpisodeIndex()
                        )
                    }
                }

                override fun onItemClick(
                    position: Int,
                    v: View?,
                    m: IntRange?
                ) {
                    // A clicked range highlights itself through its first episode; a null range
                    // falls back to following the playing episode.
                    curTempIndex = m?.first ?: -1
                    // Rebinds every chip so the old highlight clears and the new one shows.
                    rvInterval?.adapter?.notifyDataSetChanged()
                    onLoadingData(m)
                }
            }
        )
    }

    private fun onLoadInternalData(range: IntRange) {
        // Stored before the request so a retry after a failure asks for the same range.
        curRange = range
        PartitionApi.getShortVideosBySeriesId(
            seriesId,
            startEpisode = range.first,
            endEpisode = range.last
        ) { success, its, err ->
            if (success && its != null && its.isNotEmpty()){
                // onLoadingData hid the list while loading; it becomes visible again only here, on
                // success.
                rvContent?.visibility = View.VISIBLE
                videoAdapter?.change(its)
                blv?.mode = DisplayMode.NORMAL
            }
            else {
                err?.printStackTrace()
                blv?.mode = DisplayMode.NO_DATA
            }
        }
    }

    private fun onLoadingData(range: IntRange?) {
        // The old episodes are cleared and the list hidden, so stale items never show during a
        // load.
        videoAdapter?.clear()
        rvContent?.visibility = View.GONE
        blv?.mode = DisplayMode.LOADING

        // Once the series info has loaded, later loads fetch only episodes. A null range loads
        // the first ten episodes.
        if (isInitDesc) {
            onLoadInternalData(range ?: IntRange(1, videoIntervalCount))
        }
        else {
            PartitionApi.getShortVideoInfo(seriesId) { success, its, err ->
                if (success && its != null && its.episodes >= 1) {
                    isInitDesc = true
                    val total = its.episodes
                    // Adds one extra range for leftover episodes, so 25 episodes give 2 + 1 = 3
                    // ranges.
                    val i = if (total % videoIntervalCount > 0) 1 else 0
                    // Ten or fewer episodes always give a single range.
                    val intervalCount = if (total <= videoIntervalCount) 1 else total / videoIntervalCount + i
                    val descArray = arrayListOf<IntRange>()
                    var initInterval = IntRange(1, min(videoIntervalCount, its.episodes))
                    // Seeds the chip highlight with the playing episode, so the matching chip is
                    // selected on first display.
                    curTempIndex = episodePopIn.getCurrentPlayingEpisodeIndex()

                    // split the episodes into ranges and start on the one holding the playing episode
                    for (it in 0 until intervalCount) {
                        // Range number it covers episodes it*10+1 through it*10+10. For 25
                        // episodes the ranges start at 1, 11 and 21.
                        val r = IntRange(it * videoIntervalCount + 1, ((it * videoIntervalCount + 1) - 1 + videoIntervalCount))
                        // Compares the playing index against these 1-based ranges. If it matches
                        // none, the first range is loaded.
                        if (r.first <= curTempIndex && curTempIndex <= r.last) {
                            initInterval = r
                        }
                        descArray.add(r)
                    }
                    onDescResult(
                        its.seriesName,
                        descArray
                    )
                    onLoadInternalData(initInterval)
                } else {
                    // Left false so a retry tap repeats the info request rather than an episode
                    // request.
                    isInitDesc = false
                    err?.printStackTrace()
                    blv?.mode = DisplayMode.NO_DATA
                }
            }
        }
    }

    override fun initViews(v: View) {
        blv = v.findViewById(R.id.video_detail_anthology_short_blv)
        rvInterval = v.findViewById(R.id.video_detail_anthology_short_rv_interval)
        rvContent = v.findViewById(R.id.video_detail_anthology_short_rv_content)
        titleView = v.findViewById(R.id.video_detail_anthology_short_title)

        videoAdapter = AnthologyAdapter()
        rvContent?.adapter = videoAdapter
        videoAdapter?.setOnItemClickListener(object : ItemClickListener<VideoSource> {
            override fun onItemClick(position: Int, view: View?, item: VideoSource?) {
                item ?: return
                episodePopIn.onPlayNewSource(item)
            }
        })

        // Retry reloads curRange. Before the info has loaded, curRange is ignored and the info
        // request runs again.
        blv?.setOnTapListener {
            onLoadingData(curRange)
        }
        // The first load passes no range; onLoadingData then starts from the series info.
        onLoadingData(null)
    }

    override fun notifyNewVideoEvent() {
        // Hands chip highlighting back to the playing episode after playback changes.
        curTempIndex = -1
        // The payload makes each item update only its selection state, leaving thumbnails and text
        // untouched.
        videoAdapter?.notifyItemRangeChanged(0, videoAdapter?.itemCount ?: 0, "UPDATE_SELECTION_ONLY")
        rvInterval?.adapter?.notifyDataSetChanged()
    }

    override fun onCreatePop(v: View): CusPop {
        // In full-max-screen mode the panel sits at the end edge and slides right to left;
        // otherwise it sits at the start edge and slides left to right.
        val isLand = episodePopIn.inFullMaxScreen()
        val gravity = if (episodePopIn.inFullMaxScreen()) Gravity.END else Gravity.START
        val animIn: Int
        val animOut: Int
        if (isLand) {
            animIn = R.anim.anthology_pop_anim_in_slide_r_l
            animOut = R.anim.anthology_pop_anim_out_slide_r_l
        }
        else {
            animIn = R.anim.anthology_pop_anim_in_slide_l_r
            animOut = R.anim.anthology_pop_anim_out_slide_l_r
        }
        // The popup is not focusable, and a touch outside it dismisses it.
        return CusPop.create(v)
            .dimColor("#30000000")
            .overrideContentGravity(gravity)
            .animStyleRes(animIn, animOut)
            .contentId(R.layout.video_detail_anthology_sort_view)
            .focusAble(false)
            .outsideTouchDismiss(true)
            .outsideTouchAble(true)
            .dimMode(CusPop.DimMode.FULL_SCREEN)
            .instance()
    }

    override fun onDismiss() {
        // Emptying both lists and resetting isInitDesc means reopening rebuilds the ranges from
        // fresh series info.
        rvInterval?.adapter?.clear()
        videoAdapter?.clear()
        isInitDesc = false
    }

    inner class AnthologyAdapter : BaseAdapter<VideoSource>(R.layout.video_detail_item_anthology) {
        override fun initData(
            holder: BaseViewHolder<VideoSource>?,
            position: Int,
            item: VideoSource?,
            payloads: List<Any>?
        ) {
            holder ?: return

            // A full bind and the selection-only payload both refresh the selected state; the
            // playing item is matched by uniqueId.
            if (payloads == null || payloads.isEmpty() || payloads.contains("UPDATE_SELECTION_ONLY")) {
                holder.itemView.isSelected = item?.uniqueId == episodePopIn.getCurrentPlayingId()

                val clapped = holder.getView(R.id.video_detail_anthology_short_item_dtv_clapped) as DrawableTextView?
                clapped?.isSelected = false

                val viewed = holder.getView(R.id.video_detail_anthology_short_item_dtv_viewed) as DrawableTextView?
                viewed?.isSelected = false
            }

            // Only a full bind with no payloads loads the thumbnail and the text fields.
            if (payloads == null || payloads.isEmpty()) {
                val thumbView = holder.getView(R.id.video_detail_anthology_short_item_iv_thumb) as ImageView?
                if (thumbView != null) {
                    val url = item?.imgPreviewRemoteStorageUrl ?: ""
                    // Corner radius of 8 dp converted to pixels with the system density; the + 0.5
                    // rounds to nearest.
                    val co = CornerTransform(thumbView.context, Resources.getSystem().displayMetrics.density * 8F + 0.5F)
                    loadSafely(thumbView) {
                        it.load(url).centerCrop().transform(co).into(thumbView)
                    }
                }

                val episodeName = holder.getView(R.id.video_detail_anthology_short_item_tv_title) as TextView?
                if (episodeName != null && item != null && item.seriesVideoInfo != null) {
                    val index = item.seriesVideoInfo?.episodeIndex
                    // Fills the Episode string resource with the episode's index within its
                    // series.
                    episodeName.text = episodeName.context.getString(R.string.Episode, index)
                }

                val desc = holder.getView(R.id.video_detail_anthology_short_item_tv_desc) as TextView?
                desc?.text = item?.desc ?: " "

                val clapped = holder.getView(R.id.video_detail_anthology_short_item_dtv_clapped) as DrawableTextView?
                clapped?.text = (item?.clapNum ?: 0L).toString()

                val viewed = holder.getView(R.id.video_detail_anthology_short_item_dtv_viewed) as DrawableTextView?
                viewed?.text = (item?.viewNum ?: 0L).toString()
            }
        }
    }
}
