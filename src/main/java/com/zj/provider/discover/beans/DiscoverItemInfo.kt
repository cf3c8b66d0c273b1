/*
 * Mutable data holder for one discover group entry, covering banner and cover images, member
 * count, videos, reward rules, top users and timing. Every field, including those of the nested
 * RewardRule and TopThreeUser classes, is nullable and starts as null, so any value the source
 * leaves out stays null.
 */
package com.zj.provider.discover.beans

import com.zj.provider.service.home.feed.beans.VideoSource

class DiscoverItemInfo {

    var groupName: String? = null
    var bannerImage: String? = null
    var coverImage: String? = null
    var members: Int? = null
    var exampleVideo: String? = null
    var introPage: String? = null
    var joined: Boolean? = null
    var clipsVideo: String? = null
    var clipsVideoCover: String? = null
    var rewardRules: List<RewardRule>? = null
    var videos: List<VideoSource>? = null
    var top3user: List<TopThreeUser>? = null
    var rewardCount: Int? = null
    var status: Int? = null
    var startTime: String? = null
    var stopTime: String? = null
    var id: Int? = null
    var groupInfoId: String? = null
    var latestFinish: Boolean? = null
    var type:String?=null

    class RewardRule {
        var first: Int? = null
        var end: Int? = null
        var reward: Int? = null
        var rewardType:Int?=null;
    }

    class TopThreeUser{
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
    }
}
