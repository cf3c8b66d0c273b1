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
        durationMills = config?.duration?.times(1000)?.toLong() ?: 0L
        max = (config?.remainingTimes ?: 0) <= 0
        return this
    }

    override val config: VotePrivilegeConfig?
        get() = CCPrivilegeConfiguration.votePrivilegeConfig

    override val functionKey: String
        get() = this::class.java.simpleName

    override val initTime: Long
        get() = LoginUtils.voteLastProgressTime

    override fun storeProgress() {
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
        if (!super.claimTimeProgressReward()) return false
        claimingReward = true
        UserMedalLevelApi.getVoteReward(1) { isSuccess: Boolean, result: VoteRewardResult?, _: HttpException? ->
            if (isSuccess && result != null && result.ifSuccess == true) {
                max = result.remainTimes <= 0
                config?.remainingTimes = result.remainTimes
                onClaimRewardResult?.invoke(true, result.remainTimes <= 0, config?.income ?: 0)
            } else {
                onClaimRewardResult?.invoke(false, false, 0)
            }
            claimingReward = false
        }
        return true
    }
}
