/*
 * Plain mutable bean for one discover-page activity, filled from the all-active response by the
 * FastJson converter; every field is nullable and defaults to null, so absent JSON keys stay null.
 */
package com.zj.provider.service.discover.beans

import com.zj.provider.service.home.feed.beans.VideoSource

class DiscoverItemInfo {
    var type: String? = null
    var id: Int? = null
    var coverImage: String? = null
    var bannerImage: String? = null
    /**
     * Uses the same VideoSource type the classify endpoint returns.
     */
    var videos: List<VideoSource>? = null
    var clipsVideo: String? = null
    var clipsVideoCover: String? = null
    var exampleVideo: String? = null
    var rewardRules: MutableList<RewardRule>? = null
    var rewardCount: Int? = null
    var members: Int? = null
    var top3user: MutableList<TopThreeUser>? = null
    var joined: Boolean? = null
    /**
     * Times are kept as raw strings; nothing here parses them.
     */
    var startTime: String? = null
    var stopTime: String? = null
    var latestFinish: Boolean? = null
    var groupName: String? = null
    var groupInfoId: String? = null
    var status: Int? = null
    var introPage: String? = null

    class TopThreeUser {
        var name: String? = null
        var avatar: String? = null
        var id: String? = null
    }

    class RewardRule {
        var rewardType: Int? = null
        var first: Int? = null
        var end: Int? = null
        var reward: Int? = null
    }
}
