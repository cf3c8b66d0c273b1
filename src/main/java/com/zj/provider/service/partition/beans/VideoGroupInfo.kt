/*
 * Holds a video group's descriptive fields and an optional challenge. Every field is nullable and
 * starts null.
 */
package com.zj.provider.service.partition.beans

class VideoGroupInfo {
    var videoGroupInfoId: String? = null
    var groupNature: Int? = null
    var groupName: String? = null
    var groupDesc: String? = null
    var groupStatus: Int? = null
    var groupIcon: String? = null
    var groupArea: String? = null
    var challengeInfo: ChallengeInfo? = null
}
