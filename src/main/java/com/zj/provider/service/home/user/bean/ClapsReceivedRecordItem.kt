/*
 * A received-clap record: the clapping user, the source id, a read flag, a time and optional video
 * details.
 */
package com.zj.provider.service.home.user.bean

import com.zj.provider.service.home.feed.beans.VideoSource

class ClapsReceivedRecordItem {
    var userId: String? = ""
    var userCode: String? = ""
    var userName: String? = ""
    var avatar: String? = ""
    var sourceId: String? = ""
    var read: Boolean = false
    var time: Long = 0
    var videoInfo: VideoSource? = null
}
