/*
 * Describes one recommended live stream with its IDs, cover, area, name, streamer's name and
 * avatar, and spark and online viewer counts.
 */
package com.zj.provider.service.live.beans

import java.io.Serializable

class RecommendLiveRetObj : Serializable {

    var liveId: Int = 0
    var cover: String? = null
    var area: String? = null
    var name: String? = null
    var userId: Int = 0
    var roomId: Int = 0
    var spark: Int = 0
    var userName: String? = null
    var userAvatar: String? = null
    var viewOnline: Int? = 0
}
