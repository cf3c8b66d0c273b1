/*
 * Video player view built on BaseSpeedPlayer that hides its fullscreen button. It shows the
 * loading spinner only while MediaPlayer reports buffering, and resets the shared watching timer
 * when playback completes. After auto-completion it marks the video info as STATUS_OK.
 */
package com.ixrazo.provider.widgets

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet

import cn.jzvd.BaseSpeedPlayer
import cn.jzvd.Jzvd

import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.TimerWatchUtils

class CCUpLoadPlayer @JvmOverloads constructor(context: Context, attrs:AttributeSet?=null):BaseSpeedPlayer(context,attrs){
    override fun init(context: Context?) {
        super.init(context)
        fullscreenButton.setVisible(false)
    }
    override fun onCompletion() {
        super.onCompletion()
        // Clears the accumulated watching time after the base class has handled completion.
        TimerWatchUtils.get().resetWatchingTime()
    }

    override fun onInfo(what: Int, extra: Int) {
        super.onInfo(what, extra)
        when(what){
            MediaPlayer.MEDIA_INFO_BUFFERING_START->{//开始缓冲
                loadingProgressBar.setVisible(true)
            }
            MediaPlayer.MEDIA_INFO_BUFFERING_END->{//结束缓冲
                loadingProgressBar.setVisible(false)
            }
        }
    }
    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        mVideoInfo.mStatus=Jzvd.STATUS_OK
    }
}
