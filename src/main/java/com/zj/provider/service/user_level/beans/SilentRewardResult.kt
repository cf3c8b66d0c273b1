/*
 * Holds a reward count, a Long expiry time and an ifMax flag.
 */
package com.zj.provider.service.user_level.beans

class SilentRewardResult {
    var expireTime: Long = 0
    var rewardNum = 0
    var ifMax = false
}
