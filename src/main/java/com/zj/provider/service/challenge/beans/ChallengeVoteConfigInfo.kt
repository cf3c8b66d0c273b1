/*
 * Vote configuration returned by getMoreVotes: vote amounts per source, coin cost, daily totals
 * and remaining times held as Long.
 */
package com.zj.provider.service.challenge.beans

class ChallengeVoteConfigInfo {
    var  uploadVotes = 0
    var  shareVotes = 0
    var  adVotes: Int = 0
    var  needCoins: Int = 0
    var  dayGetVotes: Int = 0
    var  dayBuyVotes: Int = 0
    var  leftUploadTime: Long = 0L
    var  leftShareTime: Long = 0L
    var  leftAdTime: Long = 0L
    var  leftGetTime: Long = 0L
    var  leftBuyTime: Long = 0L
    var  uploaded = false


}
