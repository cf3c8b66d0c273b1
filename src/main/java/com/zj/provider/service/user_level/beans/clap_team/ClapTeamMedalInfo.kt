/*
 * Stores one user's clap-team achievement state and exposes it through UserAchievementData for
 * generic achievement screens. Most getters return fields directly. Only the clap-team privilege
 * getter returns data: the other privilege getters always return null, and canOpenPointWall is
 * always false.
 */
package com.zj.provider.service.user_level.beans.clap_team

import android.content.Context
import com.zj.provider.R
import com.zj.provider.service.user_level.beans.FeedPrivilegeInfo
import com.zj.provider.service.user_level.beans.ProgressBarInfo
import com.zj.provider.service.user_level.beans.config.SilentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VideoContentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VotePrivilegeConfig
import com.zj.provider.service.user_level.proctol.UserAchievementData

class ClapTeamMedalInfo : UserAchievementData {

    var privilegeConfig: PrivilegeConfig? = null
    var level: Int = 0
    var medalLevel: Int = 1
    private var canGradeNum: Int = 0
    var totalValue:Long = 0
    var ifMax:Boolean = false
    var progressBar: ProgressBarInfo? = null

    override val totalAchievementNumText: CharSequence get() = totalValue.toString()
    /**
     * The next prize value is read from progressBar. When progressBar is null, null is passed to
     * the string resource as its format argument.
     */
    override fun getProgressDescText(context: Context): CharSequence = context.getString(R.string.clap_team_progress_bar_desc,progressBar?.nextPrizeValue)
    override val progressInfo: ProgressBarInfo? get() = this.progressBar
    override fun getMedalDrawableSpec(): Pair<String, Float> = "clapteam" to 0.815f
    /**
     * Formats totalValue over the bar's next grand total, so 120 and 200 give "120/200". With a
     * null progressBar, the text becomes "120/null".
     */
    override val progressNumText: CharSequence get() = "$totalValue/${progressBar?.nextGrandTotal}"
    override fun canGradeNum(): Int = canGradeNum
    override fun setCanGradeNum(newCanGradeNum: Int) {
        this.canGradeNum = newCanGradeNum
    }

    /**
     * curLevel has no field of its own: it reads and writes level, so the two always hold the same
     * value.
     */
    override var curLevel: Int
        get() = level
        set(level) {
        this.level = level
    }

    override fun canOpenPointWall(): Boolean = false
    override val totalValues: Long get() = this.totalValue
    override fun ifMax(): Boolean = ifMax
    override fun getSilentPrivilege(): SilentPrivilegeConfig? = null
    override fun getVotePrivilegeInfo(): VotePrivilegeConfig? = null
    override fun getFeedPrivilegeInfo(): FeedPrivilegeInfo? = null
    override fun getVideoContentPrivilege(): VideoContentPrivilegeConfig? = null
    override fun getClapTeamPrivilegeConfig(): PrivilegeConfig? = this.privilegeConfig
    override fun getCurMedalImageLevel(): Int = medalLevel


}
