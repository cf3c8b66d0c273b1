/*
 * Sends video analytics from a FrameLayout player controller through SensorUtils. The play, pause,
 * error and completion callbacks feed onVideoEvent. It stamps the time when playback starts; when
 * playback stops, it sends one played event with the whole seconds watched and whether the video
 * finished. Subclasses supply the titles, IDs, type, group and duration that fill each event, and
 * call reportPlayPause to log a play or pause click.
 */
package com.zj.rebuild.base.controllers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.player.ut.Controller

/**
 * 描述：基础尝试上报的控制器
 */
abstract class BaseAnalyticsController @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(c, attr, def), Controller {
    /**
     * 当前视频信息
     */
    abstract val videoTitle: String

    /**
     * 当前视频类型
     */
    abstract val typeName: String

    abstract val sourceId: String

    abstract val userId: String

    /**
     * 开始播放视频的时刻
     */
    private var curPlayTs = 0L


    private fun onAnalytic(
        elementName: String,
        remarks: String
    ) {
        SensorUtils.addElementClickEvent(
            elementName,
            pageTitle,
            groupName,
            userId,
            typeName,
            sourceId,
            remarks
        )
    }

    private fun onPlayEvent(
        replay: String,
        playTime: String,
        isOver: String
    ) {
        SensorUtils.addVideoPlayedEvent(
            pageTitle,
            groupName,
            duration,
            videoTitle,
            userId,
            typeName,
            sourceId,
            replay,
            playTime,
            isOver
        )
    }


    /**
     * 视频事件
     * @param isCompleted Is over
     * @param isPlay Is play
     */
    private fun onVideoEvent(isCompleted: Boolean, isPlay: Boolean) {
        // isOver is sent as a string flag: "1" on completion, "0" for pause or error.
        val isOver = if (isCompleted) "1" else "0"
        if (isPlay) {
            // A second onPlay with no stop in between restarts the clock, so the time before the
            // latest play is never counted.
            curPlayTs = System.currentTimeMillis()
        } else {
            // Integer division gives whole seconds: 2,999 ms gives 2 and 1,999 ms gives 1.
            val absPlayInterval = ((System.currentTimeMillis() - curPlayTs) / 1000).toInt()
            // Nothing is sent when no start was stamped or when less than 2 seconds were played. A
            // short span keeps its start stamp, so a later stop measures from that same start.
            // Resetting the stamp after a send stops a following pause or error from reporting the
            // same span twice.
            if (curPlayTs != 0L && absPlayInterval >= 2) {
                curPlayTs = 0
                // Replay is always reported as "0" from this path.
                onPlayEvent(
                    "0",
                    absPlayInterval.toString(),
                    isOver
                )
            }
        }
    }

    /**
     * 播放事件
     * @param isPause Is pause
     */
    protected fun reportPlayPause(isPause: Boolean) {
        onAnalytic(
            "video_play", if (isPause) {
                "pause"
            } else {
                "play"
            }
        )
    }

    override fun onPause(path: String?, isRegulate: Boolean) {
        onVideoEvent(isCompleted = false, isPlay = false)
    }

    override fun onPlay(path: String?, isRegulate: Boolean) {
        onVideoEvent(isCompleted = false, isPlay = true)
    }

    /** 当播放器核心出错时*/
    override fun onError(e: Exception?) {
        onVideoEvent(isCompleted = false, isPlay = false)
    }

    override fun onCompleted(path: String?, isRegulate: Boolean) {
        onVideoEvent(isCompleted = true, isPlay = false)
    }

    /**
     * 获得组件ID
     */
    abstract val groupName: String

    /**
     * 上个界面页标题
     */
    abstract val pageTitle: String

    abstract val duration: String

}
