package com.zj.player.ut

import android.content.Context
import com.zj.player.base.BaseRender

/**
 * What a player reports to its controller: state changes, progress and the render it draws to.
 */
interface PlayerEventController<R : BaseRender> {

    fun getContext(): Context?

    fun getPlayerView(): R?

    fun onPlayerInfo(volume: Int, speed: Float)

    fun onPrepare(path: String, videoSize: Long, isRegulate: Boolean)

    fun onLoading(path: String, isRegulate: Boolean)

    fun onPlay(path: String, isRegulate: Boolean)

    fun onPause(path: String, isRegulate: Boolean)

    fun onStop(notifyStop: Boolean, path: String, isRegulate: Boolean)

    fun onCompleted(path: String, isRegulate: Boolean)

    fun onSeekChanged(playingPosition: Int, buffered: Long, fromUser: Boolean, played: Long, videoSize: Long)

    fun onSeekingLoading(path: String?, isRegulate: Boolean)

    fun onError(e: Exception?)
}
