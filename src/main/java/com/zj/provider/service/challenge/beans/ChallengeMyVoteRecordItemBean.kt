package com.zj.provider.service.challenge.beans

import com.zj.provider.proctol.VotesDataIn

/**
 * Adapts a vote record to VotesDataIn; only the unique id, challenge id and group id carry data,
 * the rest return blanks or false.
 */
class ChallengeMyVoteRecordItemBean : VotesDataIn {

    var  sourceId = ""
    var  groupInfoId = ""
    var  userId: String? = ""
    var  userName: String? = ""
    var  userAvatar: String? = ""
    var  videoTitle: String? = ""
    var  videoCover: String? = ""
    var  videoUrl: String? = ""
    var  rewardType = 0
    var  reward = 0
    var  isSelected = false
    var  clapCount = 0
    var  isClap = false
    var  voteCount = 0
    var  rank = 0
    var  rankUp = 0
    var  challengeId = 0
    /**
     * The unique id is sourceId, which is an empty string if never set.
     */
    override fun getUniqueId(): String {
        return sourceId
    }

    override fun getDownloadUrl(): String? {
        return ""
    }

    override fun getInsChallengeId(): Int {
        return challengeId
    }

    override fun getPicUrl(): String {
        return ""
    }

    override fun getVideoPullFrom(): String {
        return ""
    }

    override fun getInsGroupId(): String {
        return groupInfoId
    }

    override fun getInsGroupName(): String? {
        return ""
    }


    override fun getInsGroupIconUrl(): String {
        return ""
    }

    override fun getIsFav(): Boolean {
        return false
    }
}
