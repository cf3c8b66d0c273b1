/*
 * Plain settings for one video-content privilege level: its interval, reward bounds, single and
 * daily reward totals and an ifMax flag, all zero or false by default.
 */
package com.zj.provider.service.user_level.beans.config

import androidx.annotation.Keep

@Keep
class VideoContentPrivilegeConfig {
    var id:Int = 0
    var privilegeLevel:Int = 0
    var interval:Int = 0
    var minReward:Int = 0
    var maxReward:Int = 0
    var singleReward:Int = 0
    var dailyTotalReward:Int = 0
    var ifMax:Boolean = false
}
