/*
 * Singleton timer for the vote privilege. Its duration and remaining claim count come from
 * CCPrivilegeConfiguration.votePrivilegeConfig, and it keeps elapsed progress in
 * LoginUtils.voteLastProgressTime. A claim requests a vote reward from UserMedalLevelApi and
 * writes the server's remaining count back into the config. startTimer reads the config only at
 * that moment, so a config loaded later does not change the running duration.
 */
package com.zj.provider.privilege

import androidx.lifecycle.LifecycleOwner
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.user_level.api.UserMedalLevelApi
import com.zj.provider.service.user_level.beans.VoteRewardResult
import com.zj.provider.service.user_level.beans.config.VotePrivilegeConfig
import retrofit2.HttpException

object VoteTimeController : ProgressController<VotePrivilegeConfig>() {

    override fun startTimer(lw: LifecycleOwner, interval: Long): VoteTimeController {
        super.startTimer(lw, interval)
        // The config duration is multiplied by 1000, so 30 becomes 30000; a missing config gives
        // 0.
        durationMills = getConfig()?.duration?.times(1000)?.toLong() ?: 0L
        // A missing count is treated as exhausted, so the timer starts in the max state.
        isMax = (getConfig()?.remainingTimes ?: 0) <= 0
        return this
    }

    override fun getConfig() = CCPrivilegeConfiguration.votePrivilegeConfig

    override val functionKey: String
        get() = this::class.java.simpleName

    override val initTime: Long
        get() = LoginUtils.voteLastProgressTime

    override fun storeProgress() {
        // Progress is never persisted for guests.
        if (!LoginUtils.isLogin()) return
        LoginUtils.voteLastProgressTime = curTimeMills.value ?: 0L
    }

    override fun reset() {
        super.reset()
        LoginUtils.voteLastProgressTime = 0L
    }

    override val observerForever: Boolean
        get() = false
    override val enablePreStop: Boolean
        get() = true

    override fun claimTimeProgressReward(): Boolean {
        // The return value means the request was sent, not that it succeeded; isClaimingReward
        // stays true until the callback runs.
        if (!super.claimTimeProgressReward()) return false
        isClaimingReward = true
        UserMedalLevelApi.getVoteReward(1) { isSuccess: Boolean, result: VoteRewardResult?, _: HttpException? ->
            if (isSuccess && result != null && result.ifSuccess == true) {
                // Only a response with ifSuccess true counts. The server's remainTimes replaces
                // the config count, and a value of 0 or less marks the max.
                isMax = result.remainTimes <= 0
                getConfig()?.remainingTimes = result.remainTimes
                onClaimRewardResult?.invoke(true, result.remainTimes <= 0, getConfig()?.income ?: 0)
            } else {
                // A failure reports no reward, not max, and zero income.
                onClaimRewardResult?.invoke(false, false, 0)
            }
            isClaimingReward = false
        }
        return true
    }
}
