/*
 * Timer settings; progressDuration is a Long while the other counters are Int.
 */
package com.zj.provider.service.user_level.beans

class TimeProgressConfig {
    var inCome //剩余金额
            = 0
    var progressDuration //剩余时间
            : Long = 0
    var openPointsWall = false
    var remainingTimes = 0
}
