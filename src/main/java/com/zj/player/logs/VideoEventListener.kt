package com.zj.player.logs

/**
 * Receives the player's logs and errors (ZPlayerLogs hands them on).
 */
abstract class VideoEventListener {

    abstract fun onError(e: Exception)

    abstract fun onLog(s: String, curPath: String, accessKey: String, modeName: String, params: Map<String, Any>?)
}
