/*
 * Response of getLiveInfo and getLiverLiveInfo, where the Int fields default to 0 but their types
 * still admit null, so readers must null-check them.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class LiveInfoRetObj: Serializable{
    var top3Watcher: List<WatcherUser>? = null
    var userId: Int? = 0
    var roomId: Int? = 0
    var liveId: Int? = 0
    var rtcToken: String? = null
    var channelId: String? = null
    var liveWatcher: Int? = 0
    var sparks: Int? = 0
    var status: Int? = 0
    var cover: String? = ""

    /**
     * Serializable as well, because serializing a LiveInfoRetObj also writes each element of
     * top3Watcher.
     */
    class WatcherUser: Serializable{
        var avatar: String? = null
        var userId: Int = 0
    }

}
