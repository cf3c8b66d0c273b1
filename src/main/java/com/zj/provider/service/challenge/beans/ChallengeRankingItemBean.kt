/*
 * Adapts one ranking entry to the VotesDataIn contract. uniqueId, insChallengeId, insGroupId and
 * insGroupName forward to sourceId, challengeId, groupInfoId and groupName, and getIsFav returns
 * isFavorite. downloadUrl, picUrl, videoPullFrom and insGroupIconUrl return empty strings. Unlike
 * the vote record item, it also carries a favorite flag, a reward rule and a banner.
 */
package com.zj.provider.service.challenge.beans

import com.ixrazo.baselibrary.data.protocol.RewardRule
import com.zj.provider.proctol.VotesDataIn

class ChallengeRankingItemBean : VotesDataIn {
    var sourceId: String = ""
    var userId: String = ""
    var userName: String? = ""
    var userAvatar: String? = ""
    var videoCover: String = ""
    var videoUrl: String = ""
    var rewardType: Int = 0
    var reward: Int = 0
    var isSelected: Boolean = false
    var clapCount: Int = 0
    var voteCount: Int = 0
    var isClap: Boolean = false
    var rank: Int = 0
    var rankUp: Int = 0
    var videoTitle: String? = ""
    var groupInfoId: String = ""
    var groupName: String = ""
    var challengeId: Int = 0//挑战id
    /**
     * Backs getIsFav, so setting it changes what the VotesDataIn contract reports.
     */
    var isFavorite: Boolean = false
    /**
     * Defaults to null, so readers must null-check it before use.
     */
    var rewardRule: RewardRule? = null
    var bannerImage: String? = ""
    override val downloadUrl: String?
        get() = ""

    override val insChallengeId: Int
        get() = challengeId

    override val picUrl: String
        get() = ""

    override val uniqueId: String
        get() = sourceId

    override val videoPullFrom: String
        get() = ""

    override val insGroupId: String
        get() = groupInfoId

    override val insGroupName: String?
        get() = groupName

    override val insGroupIconUrl: String
        get() = ""

    override fun getIsFav(): Boolean {
        return isFavorite
    }

}
