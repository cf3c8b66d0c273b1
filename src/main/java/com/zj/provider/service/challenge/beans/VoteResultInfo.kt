/*
 * Vote outcome; challengeState defaults to -1, so an unset state differs from zero.
 */
package com.zj.provider.service.challenge.beans

class VoteResultInfo {
    var remainVote:Int = 0
    var voteCount:Int = 0
    var ifSuccess = false
    var rank:Int = 0
    var challengeState:Int = -1
}
