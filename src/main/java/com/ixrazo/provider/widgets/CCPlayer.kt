/*
 * Extends BaseSpeedPlayer and reports playback through Bus events. Each state callback sends a
 * RewardEvent: true when playing starts or buffering ends, and false on preparing, pause, error,
 * buffering start and completion. On completion it also logs watched time with SensorUtils and
 * sends either SendDevCompleteEvent for new videos or SendCompleteEvent for others. Both tag the
 * event with mSource. TimerWatchUtils holds the watched time across these callbacks and is reset
 * after each completion path. Fullscreen requests are handed to an optional listener.
 */
package com.ixrazo.provider.widgets

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet

import cn.jzvd.BaseSpeedPlayer
import cn.jzvd.Jzvd

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.TimerWatchUtils
import com.ixrazo.provider.event.RewardEvent
import com.ixrazo.provider.event.SendCompleteEvent
import com.ixrazo.provider.event.SendDevCompleteEvent
import com.umeng.analytics.MobclickAgent

import kotlin.math.roundToInt

class CCPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :BaseSpeedPlayer(context, attrs) {

    private var listener: CCPlayerWindowFullscreenListener? = null

    /**
     * Recomputed on every read from mVideoInfo.mVideoFrom. For example "share" gives 5, and any
     * string not listed gives 0.
     */
    private val mSource: Int
        get() {
            return when (mVideoInfo.mVideoFrom) {
                "notification" -> 3
                "my_claps" -> 4
                "share" -> 5
                "other_videos" -> 6
                "video" -> 1
                "detail" -> 2
                else -> 0
            }
        }

    override fun onCompletion() {
        super.onCompletion()
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
        // With STATUS_OK this is the total length in whole seconds: 12500 ms gives 12.5, which
        // rounds to 13. Otherwise it is the watched time from TimerWatchUtils.
        var progres: Int
        progres = if (mVideoInfo.mStatus ==Jzvd.STATUS_OK) {
            Jzvd.videoTotalTime.div(1000F).toDouble().roundToInt()
        } else {
            TimerWatchUtils.get().getWatchingTime()
        }
        // Events go out only when the status is not STATUS_OK and progress is above zero, so a
        // zero watch time sends nothing.
        if(mVideoInfo.mStatus != Jzvd.STATUS_OK && progres > 0) {
            SensorUtils.addVideoPlayedEvent(mVideoInfo, progres.toString())
            if (mVideoInfo.isNewVideo) {
                // New videos are keyed by mSid and send every field as a string. Other videos are
                // keyed by mPid, send typed values and add mPushType.
                Bus.send(SendDevCompleteEvent(mVideoInfo.mSid, progres.toString(), mVideoInfo.mStatus.toString(), mSource.toString(),mVideoInfo.mFeedOrder.toString()))
            } else {
                Bus.send(SendCompleteEvent(mVideoInfo.mPid, progres, mVideoInfo.mStatus, mSource, mVideoInfo.mFeedOrder, mVideoInfo.mPushType))
            }
        }
        // Reset runs whether or not anything was reported, so the next playback counts from zero.
        TimerWatchUtils.get().resetWatchingTime()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
    }

    override fun onInfo(what: Int, extra: Int) {
        super.onInfo(what, extra)
        when(what){
            // Buffering start shows the loader and sends false. Buffering end hides it and sends
            // true, the same signal as onStatePlaying.
            MediaPlayer.MEDIA_INFO_BUFFERING_START->{
                loadingProgressBar.setVisible(true)
                Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
            }

            MediaPlayer.MEDIA_INFO_BUFFERING_END ->{
                loadingProgressBar.setVisible(false)
                Bus.send(RewardEvent(mVideoInfo.mVideoFrom,true))
            }
        }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
        // Set to STATUS_OK before the events so they carry that value, then changed to STATUS_ON
        // once they are sent.
        mVideoInfo.mStatus = Jzvd.STATUS_OK
        if ("video" == mVideoInfo.mVideoFrom) {
            NewVersionStatisticsUtils.videos_play_finish()
        }
        SensorUtils.addVideoPlayedEvent(mVideoInfo, TimerWatchUtils.get().getWatchingTime().toString()+"")
        if (mVideoInfo.isNewVideo) {
            Bus.send(SendDevCompleteEvent(mVideoInfo.mSid, TimerWatchUtils.get().getWatchingTime().toString()+"", mVideoInfo.mStatus.toString(), mSource.toString(),mVideoInfo.mFeedOrder.toString()))
        } else {
            Bus.send(SendCompleteEvent(mVideoInfo.mPid, TimerWatchUtils.get().getWatchingTime(), mVideoInfo.mStatus, mSource, mVideoInfo.mFeedOrder, mVideoInfo.mPushType))
        }
        mVideoInfo.mStatus = Jzvd.STATUS_ON
        TimerWatchUtils.get().resetWatchingTime()
    }

    override fun onStateError() {
        super.onStateError()
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
    }

    override fun onStatePause() {
        super.onStatePause()
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,true))
    }

    override fun onStatePreparing() {
        super.onStatePreparing()
        Bus.send(RewardEvent(mVideoInfo.mVideoFrom,false))
    }

    fun setCCPlayerWindowFullscreenLisnener(l: CCPlayerWindowFullscreenListener) {
        this.listener = l
    }

    override fun startWindowFullscreen() {
        MobclickAgent.onEvent(context, "FullScreen")
        // super is not called. Without a listener, only the analytics event is logged and nothing
        // enters fullscreen. With one, the display type is set to 0 before handing off.
        if (listener != null) {
            Jzvd.setVideoImageDisplayType(0)
            listener?.startWindowFullscreen()
        }

    }

    interface CCPlayerWindowFullscreenListener {
        fun startWindowFullscreen()
    }

}
