/*
 * Supplies the video view's current isInterrupted flag, read fresh on each call.
 */
package com.zj.player.z

internal class TouchInterruptCheck(private val zVideoView: ZVideoView) : () -> Boolean {
    override fun invoke(): Boolean = zVideoView.isInterrupted
}
