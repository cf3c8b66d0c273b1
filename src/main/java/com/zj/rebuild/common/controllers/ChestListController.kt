/*
 * Adds a remaining-time badge and separate mute settings for list mode and full-screen mode on top
 * of the list video controller. The badge TextView is built once, on the first bind, and attached
 * with addViewWithZPoint. Its text is refreshed on bind, on reset and on each seek tick. Play,
 * stop, completion and full-screen changes show or hide it. The mute flags live in companion vars,
 * so a mute click in one item changes the default for every controller of this type in the same
 * mode.
 */
package com.zj.rebuild.common.controllers

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils
import java.lang.ref.WeakReference

abstract class ChestListController @JvmOverloads
constructor(c: Context, attr: AttributeSet? = null, def: Int = 0) : CCListVideoController(c, attr, def) {
    private var videoTimeView: TextView? = null
    override fun getMuteDefault(): Boolean {
        // The default depends on the current mode: fullMute while full screen, listMute otherwise.
        return if (isFullScreen()) fullMute else listMute
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        setPlayIconEnable(1)
        videoTimeView?.visibility = GONE
        super.onCompleted(path, isRegulate)
    }

    override fun onFullMaxScreenUIState() {
        super.onFullMaxScreenUIState()
        setVolume(fullMute)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        videoTimeView?.visibility = if (isFull) GONE else VISIBLE
    }

    override fun onFullScreenUIState() {
        super.onFullScreenUIState()
        setVolume(fullMute)
        setPlayIconEnable(2)
    }

    override fun onListModUIState() {
        setPlayIconEnable(1)
        setMuteIconEnable(if (isPlaying()) 3 else 0) //正在播放时为 3，否则为 0
        setSpeedIconEnable(0)
        setVolume(listMute)
    }

    override fun onMuteClick(nextState: Boolean) {
        if (!isFullScreen()) {
            // Only the flag for the current mode changes, and it changes before the base class
            // handles the click, so getMuteDefault already returns the new value.
            listMute = nextState
        } else fullMute = nextState
        super.onMuteClick(nextState)
    }

    override fun onPlay(path: String, isRegulate: Boolean) {
        if (!isFullScreen()) {
            setMuteIconEnable(3)
            videoTimeView?.visibility = VISIBLE
        }
        super.onPlay(path, isRegulate)
    }

    override fun onRootClick(x: Float, y: Float) {
        if (isFullScreen()) {
            if (isFullScreen() && getPlayIconEnable() != 2 && !isFull())
                setPlayIconEnable(2)
            super.onRootClick(x, y)
        } else {
            // In list mode a tap does not reach the base click handling; it switches the item to
            // full screen.
            fullScreen(true, true)
        }
    }

    override fun onSeekChanged(seek: Int, buffered: Long, fromUser: Boolean, played: Long, videoSize: Long) {
        super.onSeekChanged(seek, buffered, fromUser, played, videoSize)
        // Shows the time left, for example videoSize 60000 and played 15000 pass 45000 to
        // getDuration. A videoSize of 0 or less leaves the text as it was.
        if (videoSize > 0) videoTimeView?.text = getDuration(videoSize - played)
    }

    override fun onStop(path: String, isRegulate: Boolean) {
        videoTimeView?.visibility = GONE
        super.onStop(path, isRegulate)
        setMuteIconEnable(0)
    }

    override fun reset(
        isNow: Boolean,
        isRegulate: Boolean,
        isShowPlayBtn: Boolean,
        isShowThumb: Boolean,
        isShowBackground: Boolean,
        isSinkBottomShader: Boolean
    ) {
        videoTimeView?.visibility = if (isFullScreen()) GONE else VISIBLE
        // The bean duration is multiplied by 1000 before formatting, so 12.5 becomes 12500. A null
        // bean or null duration gives 0.
        videoTimeView?.text = getDuration(((curBean?.duration ?: 0.0) * 1000).toLong())
        super.reset(
            isNow,
            isRegulate,
            isShowPlayBtn,
            isShowThumb,
            isShowBackground,
            isSinkBottomShader
        )
        setPlayIconEnable(1)
        setMuteIconEnable(1)
    }

    override fun onBindData(index: Int, curBean: VideoSource?, playAble: Boolean, pl: List<Any>?) {
        super.onBindData(index, curBean, playAble, pl)
        // The badge is created once per controller and reused on every later bind.
        if (videoTimeView == null) {
            videoTimeView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.WHITE)
                setPadding(
                    DPUtils.dp2px(6f),
                    DPUtils.dp2px(3f),
                    DPUtils.dp2px(6f),
                    DPUtils.dp2px(3f)
                )
                background = ContextCompat.getDrawable(
                    context,
                    R.drawable.common_color_33000000_radius_8_shape
                )
            }
        }

        // The badge is attached only on a full bind, when the payload list is null or empty.
        // Payload updates keep the attached view and only refresh its text below. It sits at the
        // bottom-end corner with 18dp margins and z-point 20.
        if (pl == null || pl.isEmpty()) addViewWithZPoint(
            VIDEO_TIME_VIEW_TAG,
            WeakReference(videoTimeView),
            20f,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                setMargins(0, 0, DPUtils.dp2px(18f), DPUtils.dp2px(18f))
            })
        // Unlike reset, a missing duration here falls back to 110.0, which becomes 110000.
        videoTimeView?.text = getDuration(((curBean?.duration ?: 110.0) * 1000).toLong())
    }

    // listMute starts true and fullMute starts false. Because they are companion vars, their
    // values are shared by all instances.
    companion object {
        const val VIDEO_TIME_VIEW_TAG = "videoTimeView"
        private const val LIST_MUTE_ENABLE = true
        private const val FULL_MUTE_ENABLE = false
        var listMute = LIST_MUTE_ENABLE
        var fullMute = FULL_MUTE_ENABLE
    }
}
