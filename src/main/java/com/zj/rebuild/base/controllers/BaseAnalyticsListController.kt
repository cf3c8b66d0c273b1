/*
 * Turns a list video controller's user actions and playback callbacks into analytics events, while
 * subclasses supply the parameters and deliver the events. Most overrides call the superclass
 * first and then report through onAnalytic, onPlayEvent, CAUtl page tracking or
 * VideoEventReportUtils. onError is the exception: it reports before delegating. Play, pause,
 * completion, error and bound stop all share curPlayTs. Play stamps the start time, and the other
 * callbacks turn it into a watched duration that is reported once per span.
 */
package com.zj.rebuild.base.controllers

import android.content.Context
import android.util.AttributeSet
import com.zj.player.full.Transaction
import com.zj.provider.analytic.CAUtl
import com.zj.provider.common.utils.VideoEventReportUtils
import com.zj.provider.proctol.FeedDataIn

/**
 * 埋点版的列表控制器
 */
abstract class BaseAnalyticsListController<T : FeedDataIn, C, VC : BaseCCListVideoController<T, C>> @JvmOverloads constructor(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : BaseCCListVideoController<T, C>(c, attr, def) {

    data class AnalyticsParam(
        var pageTitle: String = "",
        var groupName: String = "",
        var authorId: String = "",
        var category: String = ""
    )

    protected var pageTitleInAdapterMode = "video"

    /**能力提供：获取埋点参数*/
    abstract fun getAnalyticsParam(bean: T?): AnalyticsParam

    /**节点事件回调*/
    abstract fun onAnalytic(bean: T?, elementName: String, remarks: String)

    /**播放时间回调*/
    abstract fun onPlayEvent(bean: T?, replay: String, playingDuration: String, completed: String)

    /**
     * Each element event is attributed to the bean from getCurBean(), which may be null, and
     * subclasses receive that null as it is.
     */
    private fun analytic(element_name: String, remarks: String = "") {
        onAnalytic(getCurBean(), element_name, remarks)
    }

    /**
     * 全屏事件回调
     */
    override fun onFullScreenChanged(
        isFull: Boolean, payloads: Map<String, Any>?
    ) {
        super.onFullScreenChanged(isFull, payloads)
        // Entering fullscreen opens a separate tracked page, and leaving it asks CAUtl to restore
        // the product page.
        if (isFull) {
            // 开始全屏页
            CAUtl.startPage("Video_VideoPlay")
        } else {
            // 开始还原页
            CAUtl.restoreProdPage()
        }
    }

    /**
     * 进入全屏按钮
     */
    override fun onFullScreenClick(transaction: Transaction): Transaction {
        // Only user-initiated transitions report video_full, but the superclass result is returned
        // in every case.
        if (transaction.fromUser) {
            analytic("video_full")
        }
        return super.onFullScreenClick(transaction)
    }

    /**
     * 声音按钮
     */
    override fun onMuteClick(nextState: Boolean) {
        super.onMuteClick(nextState)
        // A nextState of true is reported as "quiet" and false as "no_quiet".
        analytic("video_voice", if (nextState) "quiet" else "no_quiet")
    }

    /**
     * 播放事件回调
     */
    private var curPlayTs = 0L
    override fun onPause(path: String, isRegulate: Boolean) {
        super.onPause(path, isRegulate)
        onVideoEvent(false, false)
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        super.onPlay(path, isRegulate)
        // Stamps the span start, so a second onPlay without a stop in between restarts the span
        // and drops the earlier elapsed time.
        onVideoEvent(false, true)
        getCurBean()?.let {
            VideoEventReportUtils.onVideoPlay(it.uniqueId ?: "", it.videoPullFrom)
        }
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        onVideoEvent(true, false)
        getCurBean()?.let {
            VideoEventReportUtils.onVideoCompleted(it.uniqueId ?: "", it.videoPullFrom)
        }
    }

    override fun onError(e: Exception?) {
        onVideoEvent(false, false)
        super.onError(e)
    }

    /**
     * 播放时记录起点，停止时上报时长（不足2秒不上报）
     */
    private fun onVideoEvent(isCompleted: Boolean, isPlay: Boolean) {
        val complete = if (isCompleted) "1" else "0"
        if (isPlay) {
            curPlayTs = System.currentTimeMillis()
        } else {
            // A value of 0 means this play span was already reported. The field starts at
            // 0, so a stop before any play reports nothing.
            if (curPlayTs <= 0) return
            // Integer division truncates. 2999 ms gives 2 and is reported. 1999 ms gives 1 and is
            // dropped without resetting curPlayTs, so a later stop in the same span still measures
            // from the original start.
            val duration = ((System.currentTimeMillis() - curPlayTs) / 1000).toInt()
            if (duration < 2) return
            // Reset comes before reporting, so repeated stop callbacks for one span report only
            // once. If getCurBean() is null, the span is discarded unreported.
            curPlayTs = 0
            // replay is "1" when lastRePlayId equals the bean's uniqueId (a null id compares as
            // ""), otherwise "0".
            getCurBean()?.let { onPlayEvent(it, if (lastRePlayId == (it.uniqueId ?: "")) "1" else "0", duration.toString(), complete) }
        }
    }

    /**
     * 播放/暂停按钮
     */
    override fun onPlayClick(fromUser: Boolean) {
        super.onPlayClick(fromUser)
        // Read after super.onPlayClick, so the label follows whatever selection state the
        // superclass leaves on vPlay.
        val btnText = if (vPlay?.isSelected == true) "pause" else "play"
        if (fromUser) analytic("video_play", btnText)
    }

    /**
     * 滑动seek事件
     */
    override fun onSeekChanged(
        seek: Int, buffered: Long, fromUser: Boolean, played: Long, videoSize: Long
    ) {
        super.onSeekChanged(seek, buffered, fromUser, played, videoSize)
        if (fromUser) {
            analytic("video_speed")
        }
    }

    /**
     * 生命周期的控制
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Only while in fullscreen does a return to a visible window reopen the Video_VideoPlay
        // page. Hiding the window reports nothing.
        if (!isFullScreen) return
        if (visibility == VISIBLE) {
            // 开始全屏页
            CAUtl.startPage("Video_VideoPlay")
        }
    }

    /**
     * 倍速播放设置
     */
    override fun requestNewSpeed(nextSpeed: Float) {
        super.requestNewSpeed(nextSpeed)
        // A speed of 1.5f is reported as "1.5X".
        analytic("video_play_mul", "$nextSpeed" + "X")
    }

    /**
     * 播放事件回调
     */
    override fun onStop(path: String, isRegulate: Boolean) {
        super.onStop(path, isRegulate)
        // A stop ends the span only while a controller is bound, and otherwise curPlayTs is left
        // untouched.
        if (isBindingController) {
            onVideoEvent(false, false)
        }
    }

    /**
     * Replaces the default "video" in pageTitleInAdapterMode, which subclasses can read because it
     * is protected.
     */
    fun setPageTitle(pageTitle: String) {
        pageTitleInAdapterMode = pageTitle
    }

}
