/*
 * Callbacks a list video controller uses to report full-screen changes and to ask for delayed
 * playback of an index.
 */
package com.zj.player.list

import com.zj.player.controller.BaseListVideoController

interface VideoControllerIn {
    /**
     * 当全屏状态改变时
     */
    fun onFullScreenChanged(vc: BaseListVideoController<*, *>, isFull: Boolean)

    fun waitingForPlay(curPlayingIndex: Int, delay: Long, fromUser: Boolean = false)
}
