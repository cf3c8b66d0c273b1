/*
 * Mutable bean for a recommended user with an optional list of their videos.
 */
package com.zj.provider.service.home.follow

import com.zj.provider.service.home.feed.beans.VideoSource

import java.util.UUID

class RecommendUserInfo {
    /**
     * Starts as a random UUID string, so unset ids differ.
     */
    var id: String = UUID.randomUUID().toString()
    var authorId: String? = ""
    var avatar: String? = ""
    var nickName: String? = ""
    var followNum: Int = 0
    var followedNum: Int = 0
    var countryCode: String? = ""
    var introduction: String? = ""
    var videoInfoList: List<VideoSource>? = null
}
