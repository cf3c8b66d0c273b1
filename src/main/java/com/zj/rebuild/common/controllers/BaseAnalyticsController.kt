/*
 * Turns player callbacks into analytics events sent through SensorUtils. A play starts a timer,
 * and a pause, error or completion closes it and reports the watched seconds. Each report carries
 * the page, group, video, type, source and user values that subclasses supply as abstract
 * properties. Subclasses call analyticPlayPause to log play and pause clicks. The play timestamp
 * is the only state the callbacks share.
 */
package com.zj.rebuild.common.controllers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.player.ut.Controller

abstract class BaseAnalyticsController @JvmOverloads constructor(
    c: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(c, attr, def),
    Controller {


    abstract val groupName: String

    abstract val duration: String

    abstract val pageTitle: String

    abstract val videoTitle: String

    abstract val typeName : String

    abstract val sourceId : String

    abstract val userId : String

    /**
     * Start of the current play in epoch ms, with 0 meaning it was already reported. Because it
     * starts at construction time, a stop before any onPlay measures from when the view was
     * created.
     */
    private var curPlayTs = System.currentTimeMillis()

    private fun onAnalytic(elementName: String, remarks: String) {
        SensorUtils.addElementClickEvent(
            elementName,
            pageTitle,
            groupName,
            userId,typeName,sourceId,
            remarks
        )
    }

    private fun onPlayEvent(replay : String, playingDuration : String , completed : String ) {
        SensorUtils.addVideoPlayedEvent(
            pageTitle,
            groupName,
            duration,
            videoTitle,
            userId,
            typeName,
            sourceId,
            replay,
            playingDuration, completed
        )
    }

    /**
     * Example: play at 10000 ms and pause at 13500 ms gives 3 s, reported with completed "0". A
     * pause at 11900 ms gives 1 s and is dropped.
     */
    private fun onVideoEvent(isCompleted : Boolean , isPlay : Boolean) {
        val completed = if (isCompleted) "1" else "0"
        if(isPlay){
            curPlayTs = System.currentTimeMillis()
        }else{
            // Skips a second stop after the time was already reported, such as a pause followed by
            // an error.
            if (curPlayTs == 0L) return
            // plays shorter than two seconds are not reported
            val playingDuration = ((System.currentTimeMillis() - curPlayTs) / 1000).toInt()
            // A short stop leaves curPlayTs set, so a later stop without a new play counts from
            // the same start.
            if (playingDuration < 2) return
            curPlayTs = 0
            onPlayEvent("0",playingDuration.toString() , completed)
        }
    }

    protected fun analyticPlayPause(isPause: Boolean) {
        onAnalytic("video_play", if (isPause) "pause" else "play")
    }

    override fun onError(e: Exception?) {
        onVideoEvent(false , false)
    }

    override fun onPlay(path: String?, isRegulate : Boolean) {
        onVideoEvent(false , true)
    }

    override fun onPause(path: String?, isRegulate : Boolean) {
        onVideoEvent(false , false)
    }

    override fun onCompleted(path: String?, isRegulate : Boolean) {
        onVideoEvent(true , false)
    }

}
