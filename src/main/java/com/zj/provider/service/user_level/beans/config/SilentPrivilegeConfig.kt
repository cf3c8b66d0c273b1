/*
 * Plain settings for one silent privilege level: its duration, reward bounds, daily reward total
 * and an ifMax flag, all zero or false by default.
 */
package com.zj.provider.service.user_level.beans.config

import androidx.annotation.Keep

@Keep
class SilentPrivilegeConfig {
    var id:Int = 0
    var privilegeLevel:Int = 0
    var progressDuration:Long = 0
    var minReward:Int = 0
    var maxReward:Int = 0
    var dailyTotalReward:Int = 0
    var ifMax:Boolean = false
}
