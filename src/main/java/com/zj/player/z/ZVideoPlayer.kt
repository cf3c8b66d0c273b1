package com.zj.player.z

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.zj.player.base.BasePlayer
import com.zj.player.config.VideoConfig
import com.zj.player.logs.ZPlayerLogs
import com.zj.player.ut.PlayQualityLevel
import com.zj.player.ut.PlayerEventController

/**
 * A BasePlayer over the platform MediaPlayer, drawing to a ZRender.
 */
open class ZVideoPlayer(private val config: VideoConfig) : BasePlayer<ZRender> {

    private enum class State { IDLE, LOADING, READY, PLAYING, PAUSE, COMPLETED, STOP, ERROR, DESTROYED }

    private var state = State.IDLE
    private var player: MediaPlayer? = null
    private var controller: PlayerEventController<ZRender>? = null
    private var path: String = ""
    private var callId: Any? = null
    private var autoPlay = false
    private var speed = 1f
    private var volume = 100
    private val handler = Handler(Looper.getMainLooper())
    private val progress = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (state != State.PLAYING) return
            val duration = p.duration.toLong().coerceAtLeast(0)
            val played = p.currentPosition.toLong()
            val seek = if (duration > 0) (played * 100 / duration).toInt() else 0
            controller?.onSeekChanged(seek, 0, false, played, duration)
            handler.postDelayed(this, 300)
        }
    }

    override fun getSpeed(): Float = speed

    override fun setSpeed(s: Float) {
        speed = s
        player?.takeIf { state == State.PLAYING }?.let { p ->
            try {
                p.playbackParams = p.playbackParams.setSpeed(s)
            } catch (e: Exception) {
                log("set speed failed: ${e.message}")
            }
        }
        controller?.onPlayerInfo(volume, speed)
    }

    override fun getVolume(): Int = volume

    override fun setVolume(volume: Int, maxVolume: Int) {
        this.volume = volume
        val v = if (maxVolume <= 0) 0f else volume.toFloat() / maxVolume
        player?.setVolume(v, v)
        controller?.onPlayerInfo(volume, speed)
    }

    override fun autoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun setController(controller: PlayerEventController<ZRender>): String {
        this.controller = controller
        controller.getPlayerView()?.let { r -> r.onSurfaceChanged = { s -> player?.setSurface(s) }; r.surface?.let { player?.setSurface(it) } }
        return path
    }

    override fun currentCallId(): Any? = callId

    override fun currentPlayPath(): String = path

    override fun updateControllerState() {
        when (state) {
            State.PLAYING -> controller?.onPlay(path, true)
            State.PAUSE -> controller?.onPause(path, true)
            State.LOADING -> controller?.onLoading(path, true)
            State.COMPLETED -> controller?.onCompleted(path, true)
            State.STOP, State.IDLE, State.ERROR, State.DESTROYED -> controller?.onStop(false, path, true)
            State.READY -> controller?.onPrepare(path, player?.duration?.toLong() ?: 0, true)
        }
        controller?.onPlayerInfo(volume, speed)
    }

    override fun requirePlayQuality(level: PlayQualityLevel) {
        log("play quality $level is the source's own")
    }

    override fun isReady(accurate: Boolean): Boolean = state == State.READY || isPlaying() || isPause()
    override fun isPlaying(accurate: Boolean): Boolean = state == State.PLAYING
    override fun isStop(accurate: Boolean): Boolean = state == State.STOP || state == State.IDLE || state == State.ERROR
    override fun isPause(accurate: Boolean): Boolean = state == State.PAUSE
    override fun isLoading(accurate: Boolean): Boolean = state == State.LOADING
    override fun isLoadData(): Boolean = state != State.IDLE && state != State.LOADING && state != State.ERROR && state != State.DESTROYED && state != State.STOP
    override fun isDestroyed(accurate: Boolean): Boolean = state == State.DESTROYED

    override fun setData(path: String, autoPlay: Boolean, callId: Any?) {
        this.path = path
        this.callId = callId
        this.autoPlay = autoPlay
        releasePlayer()
        if (path.isEmpty()) return onError(IllegalArgumentException("empty video path"))
        val p = MediaPlayer()
        player = p
        state = State.LOADING
        controller?.onLoading(path, false)
        try {
            p.setAudioStreamType(AudioManager.STREAM_MUSIC)
            p.setOnPreparedListener { onPrepared(it) }
            p.setOnCompletionListener { onCompletion() }
            p.setOnErrorListener { _, what, extra -> onError(IllegalStateException("media error $what/$extra")); true }
            p.setDataSource(path)
            controller?.getPlayerView()?.surface?.let { p.setSurface(it) }
            p.prepareAsync()
        } catch (e: Exception) {
            onError(e)
        }
    }

    private fun onPrepared(p: MediaPlayer) {
        if (p != player) return
        state = State.READY
        controller?.getPlayerView()?.setVideoSize(p.videoWidth, p.videoHeight)
        controller?.onPrepare(path, p.duration.toLong(), false)
        setVolume(volume, 100)
        if (autoPlay) play()
    }

    private fun onCompletion() {
        state = State.COMPLETED
        handler.removeCallbacks(progress)
        controller?.onCompleted(path, false)
    }

    private fun onError(e: Exception) {
        state = State.ERROR
        handler.removeCallbacks(progress)
        ZPlayerLogs.onError(e)
        controller?.onError(e)
    }

    override fun play() {
        val p = player ?: return setData(path, true, callId)
        when (state) {
            State.LOADING -> autoPlay = true
            State.READY, State.PAUSE, State.COMPLETED, State.PLAYING -> {
                p.start()
                try { p.playbackParams = p.playbackParams.setSpeed(speed) } catch (e: Exception) { log("set speed failed: ${e.message}") }
                state = State.PLAYING
                controller?.onPlay(path, false)
                handler.removeCallbacks(progress)
                handler.post(progress)
            }
            else -> setData(path, true, callId)
        }
    }

    override fun pause() {
        if (state == State.LOADING) autoPlay = false
        if (state != State.PLAYING) return
        player?.pause()
        state = State.PAUSE
        handler.removeCallbacks(progress)
        controller?.onPause(path, false)
    }

    override fun seekTo(progress: Long, fromUser: Boolean) {
        val p = player ?: return
        if (!isLoadData()) return
        val duration = p.duration.toLong()
        val position = if (duration > 0) duration * progress / 100 else 0
        p.seekTo(position.toInt())
        controller?.onSeekChanged(progress.toInt(), 0, fromUser, position, duration)
    }

    override fun stop() = stopNow(true)

    override fun stopNow(withNotify: Boolean, isRegulate: Boolean) {
        releasePlayer()
        state = State.STOP
        controller?.onStop(withNotify, path, isRegulate)
    }

    override fun release() {
        releasePlayer()
        state = State.DESTROYED
        controller = null
    }

    private fun releasePlayer() {
        handler.removeCallbacks(progress)
        player?.let {
            player = null
            try {
                it.reset()
                it.release()
            } catch (e: Exception) {
                log("release failed: ${e.message}")
            }
        }
    }

    private fun log(s: String) {
        if (config.debugAble) ZPlayerLogs.onLog(s, path, callId?.toString() ?: "", "ZVideoPlayer")
    }
}
