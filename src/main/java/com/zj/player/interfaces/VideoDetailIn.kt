package com.zj.player.interfaces

import android.view.View

/**
 * The content laid over a video while it is full screen.
 */
interface VideoDetailIn {
    fun getVideoDetailLayoutId(): Int

    fun onFullScreenLayoutInflated(view: View, pagePosition: Any?)
}
