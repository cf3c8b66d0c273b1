/*
 * Defines the contract a player exposes to its controller, typed by the render view it draws into.
 * A caller attaches a controller with setController, loads a source through setData, then drives
 * playback with play, pause, seekTo and the stop calls. The state queries take an accurate flag
 * that defaults to false.
 */
package com.zj.player.base

import com.zj.player.ut.PlayQualityLevel
import com.zj.player.ut.PlayerEventController

interface BasePlayer<R : BaseRender> {
    /**
     * 获取播放速度
     */
    fun getSpeed(): Float

    /**
     * 设置播放速度
     */
    fun setSpeed(s: Float)

    /**
     * 音量
     */
    fun getVolume(): Int

    /**
     * 是否自动播放
     */
    fun autoPlay(autoPlay: Boolean)

    /**
     * 设置播放控制器
     */
    fun setController(controller: PlayerEventController<R>): String

    /**
     * Returns Any? so the identifier can be of any type or absent.
     */
    fun currentCallId(): Any?
    fun currentPlayPath(): String

    fun updateControllerState()

    /**
     * 请求切换播放画质
     */
    fun requirePlayQuality(level: PlayQualityLevel)
    /**
     * 播放准备就绪
     */
    fun isReady(accurate: Boolean = false): Boolean

    /**
     * 播放中
     */
    fun isPlaying(accurate: Boolean = false): Boolean

    /**
     * 结束
     */
    fun isStop(accurate: Boolean = false): Boolean

    /**
     * 暂停
     */
    fun isPause(accurate: Boolean = false): Boolean

    /**
     * 加载中
     */
    fun isLoading(accurate: Boolean = false): Boolean

    /**
     * 加载完成
     */
    fun isLoadData(): Boolean

    /**
     * 被销毁过
     */
    fun isDestroyed(accurate: Boolean = false): Boolean

    /**
     * callId defaults to null, so callers that do not tag a source can omit it.
     */
    fun setData(path: String, autoPlay: Boolean, callId: Any? = null)

    fun play()

    fun pause()

    fun seekTo(progress: Long, fromUser: Boolean)

    fun stop()

    /**
     * Unlike stop, this takes whether to notify and a regulation flag that defaults to false.
     */
    fun stopNow(withNotify: Boolean, isRegulate: Boolean = false)

    fun release()

    /**
     * The level is passed together with its maximum, so the pair describes a position within a
     * range.
     */
    fun setVolume(volume: Int, maxVolume: Int)
}
