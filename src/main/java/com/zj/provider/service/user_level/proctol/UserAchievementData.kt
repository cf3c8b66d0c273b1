/*
 * Declares the contract for a user's achievement level: the current and reachable level numbers,
 * display text and progress-bar data, and the configs for each privilege tied to the level. Every
 * privilege getter returns a nullable config, so callers must handle null.
 */
package com.zj.provider.service.user_level.proctol

import android.content.Context

import com.zj.provider.service.user_level.beans.FeedPrivilegeInfo
import com.zj.provider.service.user_level.beans.ProgressBarInfo
import com.zj.provider.service.user_level.beans.clap_team.PrivilegeConfig
import com.zj.provider.service.user_level.beans.config.SilentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VideoContentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VotePrivilegeConfig

/**
 * 用户成就等级相关的特性功能
 */
interface UserAchievementData {

    /**
     * 往上一个最低达成的等级
     */
    fun canGradeNum(): Int

    /**
     * 设置等级
     */
    fun setCanGradeNum(newCanGradeNum: Int)

    /**
     * 当前等级
     */
    var curLevel: Int

    fun ifMax(): Boolean

    fun canOpenPointWall():Boolean

    /**
     * Unlike the text properties below, this needs a Context, so callers must supply one to build
     * the description.
     */
    fun getProgressDescText(context: Context): CharSequence

    val totalAchievementNumText: CharSequence
    val progressNumText: CharSequence
    /**
     * Nullable, so progress-bar drawing must cope with no data.
     */
    val progressInfo: ProgressBarInfo?
    val totalValues: Long


    //获取静默权益信息
    fun getSilentPrivilege(): SilentPrivilegeConfig?

    //获取单图 视频限制等静默信息
    fun getVideoContentPrivilege(): VideoContentPrivilegeConfig?

    /**
     * 获取投票开放权益
     */
    fun getVotePrivilegeInfo(): VotePrivilegeConfig?

    //获取心动墙信息
    fun getFeedPrivilegeInfo(): FeedPrivilegeInfo?

    //拍手权益
    fun getClapTeamPrivilegeConfig(): PrivilegeConfig?

    /**
     * 徽章图片等级
     */
    fun getCurMedalImageLevel(): Int

    /**
     * 获取勋章的图标和大小
     */
    fun getMedalDrawableSpec(): Pair<String?, Float>

}
