/*
 * Adapts one vote record entry to the VotesDataIn contract, so code typed against that interface
 * can read it. uniqueId, insChallengeId and insGroupId forward to sourceId, challengeId and
 * groupInfoId. downloadUrl, picUrl, videoPullFrom, insGroupName and insGroupIconUrl always return
 * empty strings, and getIsFav always returns false.
 */
package com.zj.provider.service.challenge.beans

import com.zj.provider.proctol.VotesDataIn

class ChallengeMyVoteRecordItemBean : VotesDataIn {

    /**
     * sourceId and groupInfoId are non-null and default to empty, so uniqueId and insGroupId never
     * return null.
     */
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
    override val uniqueId: String
        get() = sourceId

    override val downloadUrl: String?
        get() = ""

    override val insChallengeId: Int
        get() = challengeId

    override val picUrl: String
        get() = ""

    override val videoPullFrom: String
        get() = ""

    override val insGroupId: String
        get() = groupInfoId

    override val insGroupName: String?
        get() = ""


    override val insGroupIconUrl: String
        get() = ""

    override fun getIsFav(): Boolean {
        return false
    }
}
