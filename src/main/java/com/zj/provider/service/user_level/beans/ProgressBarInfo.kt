/*
 * Mutable progress-bar data; treasureChestType defaults to an empty string, not null.
 */
package com.zj.provider.service.user_level.beans

class ProgressBarInfo {
    var nextGrandTotal: Long = 0
    var rewardNum = 0
    var progress = 0f
    var nextLevel = 0
    var rewardType = 0
    var nextPrizeValue:Long=0
    var treasureChestType:String?= ""
}
