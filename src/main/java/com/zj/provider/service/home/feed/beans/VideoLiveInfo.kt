/*
 * Mutable bean of live-stream fields; most start null, while id and roomId default to zero and
 * status to false.
 */
package com.zj.provider.service.home.feed.beans

class VideoLiveInfo {
    var channelId: String? = null
    var id: Int = 0
    var userId: Int? = null
    var userName: String? = null
    var userAvatar: String? = null
    var name: String? = null
    var area: String? = null
    var introduce: String? = null
    var cover: String? = null
    var roomId: Int = 0
    var status: Boolean = false
    var viewNum: Int? = null
}
