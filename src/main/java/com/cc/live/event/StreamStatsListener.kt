/*
 * Listener interface that receives StreamStats snapshots from the player.
 */
package com.cc.live.event

import com.cc.live.event.model.StreamStats

interface StreamStatsListener {
    fun onStreamStats(stats: StreamStats)
}
