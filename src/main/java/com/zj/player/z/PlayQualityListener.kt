/*
 * Forwards a chosen play quality level to the video view's controller, doing nothing while that
 * controller is null.
 */
package com.zj.player.z

import com.zj.player.ut.PlayQualityLevel

internal class PlayQualityListener(private val zVideoView: ZVideoView) : (PlayQualityLevel) -> Unit {
    override fun invoke(l: PlayQualityLevel) {
        zVideoView.controller?.requirePlayQuality(l)
    }

}
