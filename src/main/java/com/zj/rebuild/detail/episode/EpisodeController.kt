/*
 * Adds series-episode handling to the barrage player controller and acts as the EpisodePopIn for
 * its popups. In full screen it shows an episode tag for episode-type sources, and tapping the tag
 * opens a short-series or TV episode popup. Seek updates record the played position. The first
 * move to leave full screen submits a watch log, sends JustWatchedChanged on the bus and stores a
 * resume record in SeriesLogResult. onPlay later reads that record to seek back when the same
 * source starts.
 */
package com.zj.rebuild.detail.episode

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.SeriesLogResult
import com.zj.provider.service.partition.beans.SimpleEpisodeInfo
import com.zj.rebuild.R
import com.zj.rebuild.barrage.controller.BarrageController

abstract class EpisodeController<C : Any>
@JvmOverloads
constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BarrageController<C>(context, attributeSet, defStyleAttr), EpisodePopIn {
    private var episodeTagView: View? = null
    private var tvEpisodeName: TextView? = null
    private var tvEpisodeCount: TextView? = null
    /**
     * Set on the first onPreToDismissFullScreen and never reset here, so the watch log is sent at
     * most once per controller instance.
     */
    private var isPreDismissed = false
    private var episodePop: Episode? = null
    var onNewSourceListener: ((d: Any) -> Unit)? = null

    /**
     * Returns "_" and -1 when there is no current bean or no series info.
     */
    override fun getCurrentPlayingId(): String = getCurBean()?.uniqueId ?: "_"
    override fun getCurrentPlayingEpisodeIndex(): Int = getCurBean()?.seriesVideoInfo?.episodeIndex ?: -1
    override fun inFullMaxScreen() = isFullMaxScreen()

    @SuppressLint("MissingSuperCall")
    override fun onContentLayoutInflated(content: View, pl: Any?) {
        super.onContentLayoutInflated(content, pl)
        episodeTagView = content.findViewById(R.id.video_detail_full_episode_tag_ll)
        tvEpisodeName = content.findViewById(R.id.video_detail_full_episode_tag_tv_name)
        tvEpisodeCount = content.findViewById(R.id.video_detail_full_episode_tag_tv_count)
    }

    override fun onFullKeyEvent(code: Int, event: KeyEvent): Boolean {
        // A key event first closes an open episode popup and is consumed; the parent handles it
        // only when no popup was showing.
        if (episodePop?.dismiss() == true) return true
        return super.onFullKeyEvent(code, event)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        setEpisodeViewVisible(isFull)
    }

    override fun onFullMaxScreenChanged(isFull: Boolean, fromFocusChange: Boolean) {
        super.onFullMaxScreenChanged(isFull, fromFocusChange)
        setEpisodeViewVisible()
    }

    private fun setEpisodeViewVisible(visible: Boolean = true) {
        // The tag shows only when the caller allows it, the player is full screen, super.isFull()
        // is false, and the bean is an episode type that carries series info.
        val isVisible = visible && isFullScreen() && !super.isFull()
                && getCurBean()?.isEpisodeType == true
                && getCurBean()?.seriesVideoInfo != null
        episodeTagView?.visibility = if (isVisible) View.VISIBLE else View.GONE
        // The popup is notified on every call, whether the tag ends up visible or not.
        episodePop?.notifyNewVideoEvent()
        if (isVisible) {
            episodeTagView?.setOnClickListener { onEpisodeViewClick(it) }
            episodeInToolsView?.setOnClickListener { onEpisodeViewClick(it) }
            getCurBean()?.seriesVideoInfo?.apply {
                // The tool-bar label and the tag count both use the Episode string formatted with
                // the episode index.
                episodeInToolsView?.text = context.getString(R.string.Episode, episodeIndex)
                tvEpisodeName?.text = seriesName ?: ""
                tvEpisodeCount?.text = context.getString(R.string.Episode, episodeIndex)
            }
        }
    }

    private fun onEpisodeViewClick(v: View) {
        val bean = getCurBean() ?: return
        // Any open popup is closed before a new one replaces it. Content types other than short
        // and TV leave episodePop null.
        episodePop?.dismiss()
        val seriesId = bean.seriesId ?: return
        episodePop = when (bean.contentType) {
            VideoSource.VIDEO_CONTENT_TYPE_SHORT -> {
                SortVideoEpisodePop.show(v, seriesId, this)
            }
            VideoSource.VIDEO_CONTENT_TYPE_TV -> {
                VideoEpisodePop.show(v, seriesId, this)
            }
            else -> null
        }
    }

    override fun onPlayNewSource(d: Any) {
        // Unknown payload types are logged with series id -1 and an empty video id, and are still
        // passed to onNewSourceListener.
        val seriesId: Int?
        val sourceId: String?
        when (d) {
            is VideoSource -> {
                seriesId = d.seriesId
                sourceId = d.sourceId
            }
            is SimpleEpisodeInfo -> {
                seriesId = d.seriesId
                sourceId = d.sourceId
            }
            else -> {
                seriesId = -1
                sourceId = ""
            }
        }
        SensorUtils.addElementClickEvent("change_video",
                "page_title" to "video_detail",
                "series_id" to seriesId,
                "video_id" to sourceId
        )
        onNewSourceListener?.invoke(d)
    }

    private var playedTime = 0L

    override fun onSeekChanged(seek: Int, buffered: Long, fromUser: Boolean, played: Long, videoSize: Long) {
        super.onSeekChanged(seek, buffered, fromUser, played, videoSize)
        // Zero or negative reports are ignored, so the last positive position is kept until the
        // log is sent.
        if (played > 0) playedTime = played
    }

    override fun onToolsBarChanged(isFullExpand: Boolean, isResetNow: Boolean) {
        super.onToolsBarChanged(isFullExpand, isResetNow)
        // The tag hides while the tool bar is fully expanded.
        setEpisodeViewVisible(!isFullExpand)
    }

    override fun onLoading(path: String, isRegulate: Boolean) {
        super.onLoading(path, isRegulate)
        setEpisodeViewVisible()
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        setEpisodeViewVisible()
        SeriesLogResult.lastPlayingRecordInfo?.let {
            // The stored duration is in seconds and is turned into milliseconds here, e.g. 95
            // becomes 95000.
            val viewDuration = (it.viewDuration ?: 0) * 1000L
            val sourceId = it.sourceId
            val currentSourceId = getCurBean()?.sourceId ?: "-"
            // Resume applies only to the same source, at a position more than 10 from the start
            // and more than 10 before the total time. The record is cleared only when the seek
            // happens, so a record for another source is kept.
            if (sourceId == currentSourceId
                    && viewDuration > 10L
                    && viewDuration < getVideoTotalTime() - 10) {
                // Posted so the seek runs after the current play callback returns.
                post { controller?.seekTo(viewDuration, true) }
                SeriesLogResult.lastPlayingRecordInfo = null
            }
        }
    }

    override fun onPreToDismissFullScreen(agree: () -> Unit) {
        if (!isPreDismissed) {
            isPreDismissed = true
            val si = getCurBean()?.seriesVideoInfo
            val sourceId = getCurBean()?.sourceId
            if (sourceId != null && si != null
                    && (getCurBean()?.contentType == VideoSource.VIDEO_CONTENT_TYPE_SHORT
                            || getCurBean()?.contentType == VideoSource.VIDEO_CONTENT_TYPE_TV)) {
                // Short series submit the log before sending the bus event, while TV sends the
                // event first. Both pass played seconds, e.g. 95400 becomes 95.
                if (getCurBean()?.contentType == VideoSource.VIDEO_CONTENT_TYPE_SHORT) {
                    PartitionApi.submitShortSeriesLog(getCurBean()?.seriesId,
                            sourceId,
                            si.episodeIndex,
                            playedTime / 1000)
                    Bus.send(JustWatchedChanged(true, sourceId))
                } else {
                    Bus.send(JustWatchedChanged(false, sourceId))
                    PartitionApi.submitTVSeriesLog(getCurBean()?.seriesId,
                            sourceId,
                            si.episodeIndex,
                            playedTime / 1000)
                }
                // The resume record is stored in seconds, and onPlay reads it on the next matching
                // play.
                SeriesLogResult.lastPlayingRecordInfo = SeriesLogResult().apply {
                    this.sourceId = sourceId
                    this.episode = si.episodeIndex
                    this.viewDuration = playedTime.toInt() / 1000
                }
            }
        }
        // The parent always receives agree, whether or not a log was sent.
        super.onPreToDismissFullScreen(agree)
    }

}
