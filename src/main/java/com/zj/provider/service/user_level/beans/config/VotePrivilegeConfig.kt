/*
 * Plain settings for one vote privilege: its type, level, duration, income, and available and
 * remaining counts, all zero by default.
 */
package com.zj.provider.service.user_level.beans.config

import androidx.annotation.Keep

@Keep
class VotePrivilegeConfig{
    var id:Int = 0
    var privilegeType:Int = 0
    var privilegeLevel:Int = 0
    var duration:Long = 0
    var income:Int = 0
    var availableNum:Int = 0
    var remainingTimes:Int = 0
}
