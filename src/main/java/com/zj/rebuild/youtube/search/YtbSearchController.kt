/*
 * Reports playback analytics for a video view. onPlay stamps the start time into curPlayTs, and
 * onPause, onError and onCompleted close that span and send a played event with its length in
 * seconds. onPrepare stores videoSize as the duration sent with each event, and play clicks send a
 * separate element-click event. videoId and videoTitle are read at report time, so the hosting
 * screen must assign them before playback, as YtbSearchPlayerActivity does.
 */
package com.zj.rebuild.youtube.search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.player.z.ZVideoView

class YtbSearchController @JvmOverloads constructor(
    c: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : ZVideoView(c, attributeSet, def) {

    /**
     * Raw value from onPrepare, reported after integer division by 1000, e.g. 125400 becomes
     * "125".
     */
    private var duration: Long = 0L
    private val pageTitle = "search_detail"
    var videoTitle: String = ""
    var videoId: String = ""

    // for data analytic
    private var curPlayTs = System.currentTimeMillis()

    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        // The open span is reported with completed "1" before reset runs.
        onVideoEvent(true, false)

        reset(false, true, true, true, true, false)
    }

    override fun onError(e: Exception?) {
        super.onError(e)
        onVideoEvent(false, false)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        videoRoot?.setBackgroundColor(if (isFull) Color.BLACK else Color.TRANSPARENT)
    }

    override fun onPause(path: String, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        onVideoEvent(false, false)
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        onVideoEvent(false, true)
    }

    override fun onPlayClick(fromUser: Boolean) {
        super.onPlayClick(fromUser)
        onAnalytic("video_play", if (fromUser) "pause" else "play")
    }

    override fun onPrepare(path: String, videoSize: Long, isRegulate: Boolean) {
        super.onPrepare(path, videoSize, isRegulate)
        duration = videoSize
    }

    private fun onPlayEvent(replay: String, playingDuration: String, completed: String) {
        SensorUtils.addVideoPlayedEvent(
            pageTitle,
            "",
            (duration / 1000).toString(),
            videoTitle,
            "",
            "youtube",
            videoId,
            replay,
            playingDuration,
            completed,
        )
    }

    private fun onAnalytic(elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            pageTitle,
            "",
            "",
            "youtube",
            videoId,
            remarks
        )
    }

    private fun onVideoEvent(isCompleted: Boolean, isPlay: Boolean) {
        val completed = if (isCompleted) "1" else "0"
        if (isPlay) {
            curPlayTs = System.currentTimeMillis()
        } else {
            // Zero means no play span is open, so a second stop event after a report is ignored.
            if (curPlayTs == 0L) return
            val pD = ((System.currentTimeMillis() - curPlayTs) / 1000).toInt()
            // Spans under 2 seconds are dropped without clearing curPlayTs, so the span keeps
            // running. Play at 10000 ms and pause at 11500 gives 1 and nothing is sent, while a
            // pause at 13500 gives 3, clears the stamp and reports "3".
            if (pD < 2) return
            curPlayTs = 0L
            onPlayEvent("0", "$pD", completed)
        }
    }
}
