/*
 * Receives VideoStats snapshots, which the controller delivers on the main thread.
 */
package com.cc.live.event

import com.cc.live.event.model.VideoStats

interface VideoStatsListener {
    fun onVideoStats(stats: VideoStats)
}
