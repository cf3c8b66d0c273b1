/*
 * Mutable task entry holding progress counters, a status code, display texts and an optional
 * reward.
 */
package com.ixrazo.baselibrary.data.protocol

data class RewardTaskInfo(
    var type: String? = "",//任务类型 {ONE-次} {DAY-天} {WEEK-星期}
    var needValue : Int?  = 0, //完成任务需要的值
    var haveValue : Int?  = 0,//已完成任务的值
    var statue: Int? = -1, //任务状态 {0-未完成,1=已完成 未领取,2-已完成已领取}
    var displayTitle: String?,
    var displayContent: String?,
    var rewardItem: TaskReward? = null
) {
    /**
     * Caps progress at 1: null gives 0, 0 or 1 pass through, haveValue 5 yields 1, and negatives
     * are returned unchanged.
     */
    val realHaveValue: Int
        get() {
            if ((haveValue ?: 0) > 1) {
                return 1
            }
            return haveValue ?: 0
        }
}
