/*
 * A singleton progress controller for the silent privilege. It reads its config from
 * CCPrivilegeConfiguration, persists elapsed time via LoginUtils, and claims rewards through
 * UserMedalLevelApi. startTimer seeds time from the stored value, then sets the duration and isMax
 * from config. A claim sets isClaimingReward until the API callback returns. Pre-stop is disabled,
 * and the timer observer is registered forever.
 */
package com.zj.provider.privilege

import androidx.lifecycle.LifecycleOwner
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.provider.service.user_level.api.UserMedalLevelApi
import com.zj.provider.service.user_level.beans.config.SilentPrivilegeConfig
import kotlin.random.Random

object SilentTimeController: ProgressController<SilentPrivilegeConfig>() {

    /**
     * Used as the timer task key for pause, resume and removal.
     */
    override val functionKey: String get() = this::class.java.simpleName
    override val observerForever: Boolean get() = true
    override val enablePreStop: Boolean get() = false

    override fun getConfig() = CCPrivilegeConfiguration.silentPrivilegeConfig

    override val initTime: Long get() = LoginUtils.getSilentLastProgressTime()


    override fun claimTimeProgressReward(): Boolean{
        if (!super.claimTimeProgressReward()) return false

        isClaimingReward = true

        // nextInt's upper bound is exclusive, so adding 1 makes maxReward reachable: a minimum of
        // 10 and maximum of 20 yield 10 to 20. With no config the reward is 0.
        val reward = getConfig()?.let { Random.nextInt(it.minReward, it.maxReward + 1) } ?: 0
        SensorUtils.addEvent("silent_coin", reward.toString())

        UserMedalLevelApi.getSilentPrivilegeReward(
            rewardNum = reward
        ){ isSuccess, data, msg ->
            when{
                isSuccess && data != null -> {
                    // 奖励领取成功
                    isMax = data.ifMax
                    onClaimRewardResult?.invoke(true, data.ifMax, data.rewardNum)
                }
                else ->{
                    // 领取失败
                    onClaimRewardResult?.invoke(false, false, 0)
                }
            }

            // Cleared after success or failure so a later claim can proceed.
            isClaimingReward = false
        }

        return true
    }

    override fun reset() {
        super.reset()
        // Zeroes the stored value as well as the in-memory time, so the next startTimer begins
        // from 0.
        LoginUtils.setSilentLastProgressTime(0L)
    }

    override fun storeProgress() {
        // Progress is not persisted while logged out.
        if (!LoginUtils.isLogin()) return

        LoginUtils.setSilentLastProgressTime(
            curTimeMills.value?:0L
        )
    }

    override fun startTimer(
        lw: LifecycleOwner,
        interval: Long
    ): ProgressController<SilentPrivilegeConfig> {
        super.startTimer(lw, interval)
        // The config duration is in seconds; without a config it is 0 and getProgress stays 0.
        durationMills = getConfig()?.progressDuration?.times(1000) ?: 0L
        isMax = getConfig()?.ifMax ?: false
        return this
    }
}
