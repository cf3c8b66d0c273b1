package com.zj.player.logs

/**
 * The player's log outlet; silent until a VideoEventListener is set.
 */
object ZPlayerLogs {

    var videoEventListener: VideoEventListener? = null
        private set

    fun setVideoEventListener(l: VideoEventListener?) {
        videoEventListener = l
    }

    fun onLog(s: String, curPath: String, accessKey: String, modeName: String, params: Map<String, Any>? = null) {
        videoEventListener?.onLog(s, curPath, accessKey, modeName, params)
    }

    fun onError(e: Exception) {
        videoEventListener?.onError(e)
    }
}
