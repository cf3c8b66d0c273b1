/*
 * A Jzvd video player that announces on the event bus whether a viewing reward can accrue, and
 * reports how long a video was watched. Each state callback calls super first and then sends a
 * ReViewRewardEvent for the current mVideoFrom. The flag is true only on entering the playing
 * state or when buffering ends. Natural completion and other completion paths both send a
 * completion event built from mVideoInfo, getSource() and the shared TimerWatchUtils watch time,
 * then reset that timer. The view also consumes every touch.
 */
package com.ixrazo.provider.widgets

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import cn.jzvd.Jzvd

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.TimerWatchUtils
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.provider.event.ReViewRewardEvent
import com.ixrazo.provider.event.SendCompleteEvent
import com.ixrazo.provider.event.SendDevCompleteEvent

import kotlin.math.roundToInt

/**
 *    @desc   : 视频播放器
 */
class CCReViewPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CCBaseReViewPlayer(context, attrs) {


    // 播放结束监听器
    interface FunnyOrNotCompletionListener {
        fun completion()
    }

    /**
     * The single completion listener; each call to the setter replaces it, and only
     * onStateAutoComplete invokes it.
     */
    private var mListener: FunnyOrNotCompletionListener? = null

    override fun onStateError() {
        super.onStateError()
        Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, false))
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, false))
    }

    /**
     * Sets mStatus to STATUS_OK only while the completion report is built, so the events carry the
     * finished status, and restores STATUS_ON afterwards.
     */
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        mListener?.completion()
        Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, false))
        //上报播放完成
        mVideoInfo.mStatus = Jzvd.STATUS_OK
        // New videos also log a sensor event and send a SendDevCompleteEvent whose fields are all
        // strings. Other videos send a typed SendCompleteEvent that also carries mPushType.
        if (mVideoInfo.isNewVideo) {
            SensorUtils.addVideoPlayedEvent(mVideoInfo, TimerWatchUtils.get().getWatchingTime().toString())
            Bus.send(
                SendDevCompleteEvent(
                    mVideoInfo.mSid,
                    TimerWatchUtils.get().getWatchingTime().toString(),
                    mVideoInfo.mStatus.toString(),
                    getSource().toString(),
                    mVideoInfo.mFeedOrder.toString()
                )
            )
        } else {
            Bus.send(
                SendCompleteEvent(
                    mVideoInfo.mPid,
                    TimerWatchUtils.get().getWatchingTime(),
                    mVideoInfo.mStatus,
                    getSource(),
                    mVideoInfo.mFeedOrder,
                    mVideoInfo.mPushType
                )
            )
        }
        // Restoring STATUS_ON and zeroing the timer means the next play's report starts counting
        // from zero seconds.
        mVideoInfo.mStatus = Jzvd.STATUS_ON
        TimerWatchUtils.get().resetWatchingTime()
    }

    override fun onStatePause() {
        super.onStatePause()
        Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, false))
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, false))
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, true))
    }

    /**
     * Buffering pauses the reward flag and shows the spinner. Buffering end hides the spinner and
     * turns the flag back on. Other info codes only reach super.
     */
    override fun onInfo(what: Int, extra: Int) {
        super.onInfo(what, extra)
        when (what) {
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                loadingProgressBar.setVisible(true)
                Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, false))
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                loadingProgressBar.setVisible(false)
                Bus.send(ReViewRewardEvent(mVideoInfo.mVideoFrom, true))
            }
        }
    }

    /**
     * 上报已观看时长
     */
    override fun onCompletion() {
        super.onCompletion()
        Bus.send(ReViewRewardEvent(this.mVideoInfo.mVideoFrom, false))
        // When the status is STATUS_OK, the video's total length in milliseconds is rounded to
        // whole seconds, for example 12400 ms gives 12. Otherwise the timer's watched seconds are
        // used.
        val seconds: Int = if (mVideoInfo.mStatus == Jzvd.STATUS_OK) {
            (Jzvd.videoTotalTime / 1000f).toDouble().roundToInt()
        } else {
            TimerWatchUtils.get().getWatchingTime()
        }
        // A report is sent only when the status is not STATUS_OK and some time was watched. For
        // example, status ON with 8 timed seconds sends "8", while 0 seconds sends nothing.
        if (mVideoInfo.mStatus != Jzvd.STATUS_OK && seconds > 0) {
            SensorUtils.addVideoPlayedEvent(mVideoInfo, seconds.toString())
            if (mVideoInfo.isNewVideo) {
                Bus.send(
                    SendDevCompleteEvent(
                        mVideoInfo.mSid,
                        seconds.toString(),
                        mVideoInfo.mStatus.toString(),
                        getSource().toString(),
                        mVideoInfo.mFeedOrder.toString()
                    )
                )
            } else {
                Bus.send(
                    SendCompleteEvent(
                        mVideoInfo.mPid,
                        seconds,
                        mVideoInfo.mStatus,
                        getSource(),
                        mVideoInfo.mFeedOrder,
                        mVideoInfo.mPushType
                    )
                )
            }
        }
        TimerWatchUtils.get().resetWatchingTime()
    }

    /**
     * Returning true consumes every touch, so taps never reach the player's own control handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Intercepting all events keeps child controls from receiving any touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * Sets Jzvd's global orientation statics before super switches to fullscreen. Any other screen
     * state keeps whatever values were set last.
     */
    override fun startWindowFullscreen() {
        if (mScreenState == VideoScreenShowUtil.HORIZONTAL_SCREEN) {
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Jzvd.setVideoImageDisplayType(0)
        } else if (mScreenState == VideoScreenShowUtil.VERTICAL_SCREEN) {
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Jzvd.setVideoImageDisplayType(0)
        }
        super.startWindowFullscreen()
    }

    /**
     * 设置播放结束监听器
     */
    fun setFunnyOrNotCompletionListener(listener: FunnyOrNotCompletionListener) {
        mListener = listener
    }

    /**
     * Maps mVideoFrom to a numeric source code through an exact, case-sensitive match. For
     * example, "detail" gives 2, and any unlisted value gives 0.
     */
    private fun getSource(): Int {
        var source = 0
        when (mVideoInfo.mVideoFrom) {
            "video" -> source = 1
            "other_videos" -> source = 6
            "notification" -> source = 3
            "detail" -> source = 2
            "my_claps" -> source = 4
            "share" -> source = 5
            "my_favorite" -> source = 9
            "FunnyNot" -> source = 7
        }
        return source
    }

}
