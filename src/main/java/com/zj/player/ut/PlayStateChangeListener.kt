package com.zj.player.ut

/**
 * Told of every state a ZController's player goes through.
 */
interface PlayStateChangeListener {
    fun onState(isPlaying: Boolean, desc: String?, controller: com.zj.player.z.ZController<*, *>?)

    fun onStateInvokeError(throwable: Throwable?) {}
}
