/*
 * Plain bean describing one challenge and its group, timing, rewards, top three users and videos,
 * filled field by field from a response.
 */
package com.zj.provider.service.partition.beans

import com.zj.provider.service.home.feed.beans.VideoSource

class ChallengeInfo {
    var bannerImage: String? = null
    var clipsVideo: String? = null
    var clipsVideoCover: String? = null
    var coverImage: String? = null
    var exampleVideo: String? = null
    var groupInfoId: String? = null
    var groupName: String? = null
    var id: Int? = null
    var infoPage: String? = null
    var joined: Boolean? = null
    /**
     * latestFinish, startTime and stopTime stay as raw strings; nothing here parses them into
     * times.
     */
    var latestFinish: String? = null
    var members: Int? = null
    var rewardCount: Int? = null
    var rewardRules: RewardRulesInfo? = null
    var startTime: String? = null
    var status: Int? = null
    var stopTime: String? = null
    /**
     * Ranked users come as ChallengeUserInfo items, and videos reuse the home feed's VideoSource
     * type.
     */
    var top3user: List<ChallengeUserInfo>? = null
    var type: String? = null
    var videos: List<VideoSource>? = null
}
