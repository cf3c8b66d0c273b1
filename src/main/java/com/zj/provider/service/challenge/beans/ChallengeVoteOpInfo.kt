/*
 * Result of getFreeVotes and buyMoreVotes: a success flag plus a numeric code.
 */
package com.zj.provider.service.challenge.beans

class ChallengeVoteOpInfo {
    var  ifSuccess = false
    var  code: Int = 0
}
