/*
 * Implements UserAchievementData for medal progress by exposing its own mutable fields through the
 * interface's getters. Totals go through StringUtils.mills2HourString with argument 1 for the
 * total text, the current/next progress text and the localized progress description. The progress
 * text and the description both read progressBar and fall back to 0 when it is null. The curLevel
 * and canGradeNum accessors read and write the same backing fields, level and canGradeNum, so both
 * paths stay in step.
 */
package com.zj.provider.service.user_level.beans

import android.content.Context
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.R
import com.zj.provider.service.user_level.beans.clap_team.PrivilegeConfig
import com.zj.provider.service.user_level.beans.config.SilentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VideoContentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VotePrivilegeConfig
import com.zj.provider.service.user_level.proctol.UserAchievementData

class UserMedalInfo : UserAchievementData {
    /**
     *当前等级
     */
    var level = 0

    /**
     *当前累计时长
     */
    var totalValue = 0L

    /**
     *是否已是最高等级
     */
    var ifMax = false

    /**
     *可升级次数
     */
    private var canGradeNum = 0

    var feedPrivilege: FeedPrivilegeInfo? = null

    var videoContentPrivilegeConfig: VideoContentPrivilegeConfig? = null

    var silentPrivilegeConfig: SilentPrivilegeConfig? = null

    var votePrivilege: VotePrivilegeConfig? = null

    /**
     * 勋章图片等级 初始 1级
     */
    var medalLevel: Int = 1

    var progressBar: ProgressBarInfo? = null

    var openPointsWall = false

    override fun canOpenPointWall(): Boolean {
        return openPointsWall
    }

    /**
     * Reads the private field, which only setCanGradeNum writes.
     */
    override fun canGradeNum(): Int = canGradeNum

    override fun ifMax(): Boolean = ifMax

    override fun getFeedPrivilegeInfo(): FeedPrivilegeInfo? = feedPrivilege

    override fun getVideoContentPrivilege(): VideoContentPrivilegeConfig? {
        return videoContentPrivilegeConfig
    }

    override fun getSilentPrivilege(): SilentPrivilegeConfig? {
        return silentPrivilegeConfig
    }

    override fun getVotePrivilegeInfo(): VotePrivilegeConfig? = votePrivilege

    override val progressInfo: ProgressBarInfo? get() = progressBar

    /**
     * Returns medalLevel, which starts at 1 while level starts at 0.
     */
    override fun getCurMedalImageLevel(): Int = medalLevel


    override fun setCanGradeNum(newCanGradeNum: Int) {
        canGradeNum = newCanGradeNum
    }

    /**
     * Backed by level, so writing curLevel changes level and writing level changes curLevel.
     */
    override var curLevel: Int
        get() = level
        set(level) {
        this.level = level
    }

    override val totalValues: Long get() = totalValue

    override val totalAchievementNumText: CharSequence get() {
        return StringUtils.mills2HourString(totalValue, 1)
    }

    override val progressNumText: CharSequence get() {
        // Yields "<converted total>/<converted next total>", and a null progressBar makes the
        // right side the converted form of 0.
        return "${StringUtils.mills2HourString(totalValue, 1)}/${StringUtils.mills2HourString(progressBar?.nextGrandTotal ?: 0L, 1)}"
    }

    /**
     * Fixed pair, the same for every level and state of this object.
     */
    override fun getMedalDrawableSpec(): Pair<String, Float> {
        return Pair("medal",0.785f)
    }

    /**
     * Always null, so this type supplies no clap team privilege config.
     */
    override fun getClapTeamPrivilegeConfig(): PrivilegeConfig? {
        return null
    }

    /**
     * Fills user_level_progress_desc with the converted nextPrizeValue, or with converted 0 when
     * progressBar is null.
     */
    override fun getProgressDescText(context : Context): CharSequence {
        return context.getString(R.string.user_level_progress_desc,StringUtils.mills2HourString(progressBar?.nextPrizeValue
                ?: 0L, 1))
    }

    override fun toString(): String {
        // Leaves out the video content and silent configs, medalLevel and openPointsWall.
        return "UserMedalInfo(level=$level, totalValue=$totalValue, ifMax=$ifMax, canGradeNum=$canGradeNum, feedPrivilege=$feedPrivilege, votePrivilege=$votePrivilege, progressBar=$progressBar)"
    }
}
