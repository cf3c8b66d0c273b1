/*
 * Holds one process-wide global privilege config that is fetched asynchronously and exposes it
 * through typed getters. Each getter returns false, 0 or null until a fetch has succeeded or after
 * release. The piggy-bank interval is converted from seconds to milliseconds, so a configured 30
 * reads as 30000. isUseNewTimerBar stays null until the config arrives. Callers that test it with
 * == true or == false therefore take neither branch before loading.
 */
package com.zj.provider.privilege

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.privilege.bus.InitTimerEvent
import com.zj.provider.privilege.new_.PiggyBankManager
import com.zj.provider.service.user_level.api.UserMedalLevelApi
import com.zj.provider.service.user_level.beans.config.GlobalPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.SilentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VideoContentPrivilegeConfig
import com.zj.provider.service.user_level.beans.config.VotePrivilegeConfig

/**
 * CC特权配置文件
 */
object CCPrivilegeConfiguration {
    /**
     * Replaced whole on each successful fetch; null means not loaded yet or released.
     */
    private var data: GlobalPrivilegeConfig? = null

    /**
     * Success stores the response, publishes the points-wall flag, prepares the piggy bank when
     * the new progress bar is on, then posts InitTimerEvent, so subscribers see data already set.
     */
    fun loadConfiguration() {
        isLoading = true
        UserMedalLevelApi.getGlobalPrivilegeConfig { isSuccess: Boolean, rep: GlobalPrivilegeConfig?, _ ->
            if (isSuccess && rep != null) {
                LoginUtils.showFreeCoinsPrivilege = rep.openPointsWall
                this@CCPrivilegeConfiguration.data = rep
                // 存在TimeBarV2。初始化计时器资源
                if (rep.ifNewProgress) {
                    PiggyBankManager.init()
                }
                Bus.send(InitTimerEvent(rep.ifNewProgress))
            }
            // Cleared on failure too, so a later loadConfigurationIfEmpty can try again.
            isLoading = false
        }
    }

    /**
     * Skips a request while one is in flight and once data exists, so repeated calls cause at most
     * one fetch at a time.
     */
    fun loadConfigurationIfEmpty() {
        if (isLoading) return
        if (data == null) {
            loadConfiguration()
        }
    }

    // 纯享/投票 独立的配置加载后更新特权配置
    fun updateConfiguration(vote: VotePrivilegeConfig? = null, silent: SilentPrivilegeConfig? = null, content: VideoContentPrivilegeConfig? = null) {
        // Each non-null argument replaces its section. If data has not been loaded yet, the
        // assignment is dropped silently.
        vote?.let {
            data?.votePrivilegeConfig = it
        }
        silent?.let {
            data?.silentPrivilegeConfig = it
        }
        content?.let {
            data?.videoContentPrivilegeConfig = it
        }
    }

    // 设置存钱罐今日达到上限
    var piggyBankIsMaxToday: Boolean
        get() {
            // Reads false when no config or no video content section is loaded.
            return data?.videoContentPrivilegeConfig?.ifMax ?: false
        }
        set(value) {
            // Writes into the loaded config object itself, so a later fetch overwrites the flag
            // with the server value.
            data?.videoContentPrivilegeConfig?.ifMax = value
        }

    // 当前选择的内容的存钱罐单次奖励值
    val piggyBankMaxValue: Int
        get() = data?.videoContentPrivilegeConfig?.singleReward ?: 0
    // 当前选择的内容的存钱罐最大可以领取的金币值
    val piggyBankMaxCoinsValue: Int
        get() = data?.videoContentPrivilegeConfig?.maxReward ?: 0
    // 当前选择的内容的存钱罐最小可以领取的金币值
    val piggyBankMinCoinsValue: Int
        get() = data?.videoContentPrivilegeConfig?.minReward ?: 0
    // 当前选择的内容的存钱罐时间间隔(配置单位秒，返回毫秒)
    val piggyBankTimeInterval: Int
        get() = (data?.videoContentPrivilegeConfig?.interval ?: 0) * 1000
    // 取得存放在data中的【纯享】特权配置
    val silentPrivilegeConfig: SilentPrivilegeConfig?
        get() = data?.silentPrivilegeConfig
    // 取得存放在data中的【投票】特权配置
    val votePrivilegeConfig: VotePrivilegeConfig?
        get() = data?.votePrivilegeConfig
    // true - 服务存在TimeBarV2 则使用新版计时器显示存钱罐
    val isUseNewTimerBar: Boolean?
        get() = data?.ifNewProgress
    // 视频匹配模式等级
    val isVideoModelLevel: Int?
        get() = data?.videoModelLevel

    const val PIGGY_BANK_KEY = "piggy_bank_key"

    /**
     * Volatile because the network callback and the calling thread both read and write this flag.
     */
    @Volatile
    private var isLoading = false
    fun release() {
        // After this, loadConfigurationIfEmpty fetches again.
        data = null
    }

}
