package com.zj.player.config

/**
 * Settings of a ZVideoPlayer: whether it logs and whether it caches what it plays.
 */
class VideoConfig private constructor() {

    var debugAble: Boolean = false
        private set
    var cacheEnable: Boolean = true
        private set

    fun setDebugAble(debugAble: Boolean): VideoConfig {
        this.debugAble = debugAble
        return this
    }

    fun setCacheEnable(cacheEnable: Boolean): VideoConfig {
        this.cacheEnable = cacheEnable
        return this
    }

    companion object {
        @JvmStatic
        fun create(): VideoConfig = VideoConfig()
    }
}
