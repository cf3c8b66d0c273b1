/*
 * Holds achievement reward state; toString lists all six fields.
 */
package com.zj.provider.service.user_level.beans

class MoreRewardInfo {
    var achievementType = 0
    var achievementLevel = 0
    var achievementValue = 0L
    var canGradeNum = 0
    var ifMax = false
    var progressBar: ProgressBarInfo? = null

    /**
     * The nested progress bar prints as a class-name-and-hash reference, because ProgressBarInfo
     * does not override toString.
     */
    override fun toString(): String {
        return "MoreRewardInfo(achievementType=$achievementType, achievementLevel=$achievementLevel, achievementValue=$achievementValue, canGradeNum=$canGradeNum, ifMax=$ifMax, progressBar=$progressBar)"
    }


}
