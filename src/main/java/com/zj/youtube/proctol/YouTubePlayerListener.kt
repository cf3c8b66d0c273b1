/*
 * Declares the callbacks an implementer receives for player events: readiness with a total
 * duration, errors, API changes, state, rate and quality changes, current position, loaded
 * fraction and a video URL.
 */
package com.zj.youtube.proctol

import com.zj.youtube.constance.PlayerConstants

interface YouTubePlayerListener {
    fun onReady(totalDuration:Long)
    fun onError(error: PlayerConstants.PlayerError)
    fun onApiChange()
    fun onCurrentPlayerInfo(curVolume:Int,isMute:Boolean,curSpeed:Float)
    fun onCurrentSecond(second:Long)
    /**
     * The list of available qualities is nullable, so implementers must handle it being absent.
     */
    fun onPlaybackQualityChange(playbackQuality: PlayerConstants.PlaybackQuality,playbackQualities:List<PlayerConstants.PlaybackQuality>?)
    fun onPlaybackRateChange(playbackRate: PlayerConstants.PlaybackRate)
    fun onStateChange(state: PlayerConstants.PlayerState)
    fun onVideoDuration(duration:Long)
    fun onVideoLoadedFraction(loadedFraction: Float)
    fun onYouTubeIFrameAPIReady()
    fun onVideoUrl(videoUrl:String)

}
