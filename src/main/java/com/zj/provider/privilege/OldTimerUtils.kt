/*
 * Drives the old reading timer when the server config selects it, that is when isUseNewTimerBar is
 * exactly false. It fetches timer data from MainApi. It starts the shared TimerMangerUtils paused.
 * It then fans progress and reward results out to a single TimerInit and to any extra timer views
 * registered by key. initBaseTimerView must run first, because it sets ti and hooks this object in
 * as the reward listener of the base view. Every entry point returns early when the new timer bar
 * is enabled.
 */
package com.zj.provider.privilege

import android.view.View
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.timer.feed.TimerMangerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.widgets.timer.RewardControlsLayout
import com.zj.provider.service.main.MainApi

/**
 * 旧版计时器
 *
 * 抽出的定时器类
 */
object OldTimerUtils : TimerMangerView.ReadObtainRewardListener {

    /**
     * Secondary views keyed by caller-chosen strings. A second add with the same key replaces the
     * earlier view.
     */
    private val timerObservers: MutableMap<String, TimerMangerView> = mutableMapOf()
    /**
     * Read without an isInitialized check in setProgressConfig, setEndReceivingReward and
     * onTimerResult, so initBaseTimerView must have set it first.
     */
    internal lateinit var ti: TimerInit; // 只保存一个TimerInit，不检查其是否已被回收
    /**
     * Shared callback for the initial fetch and for the retry in startReadingTimerWithRetry. Both
     * branches are skipped while the config is unloaded, because null is not false.
     */
    private val onTimerResult: (TimerInfoBean?, Boolean) -> Unit = { bean, isReward ->
        // 取完定时器后初始化并暂停定时器
        if (bean != null && CCPrivilegeConfiguration.isUseNewTimerBar == false) {
            // pausedTime goes to initTimerUtils unchanged, while pausing_time stores it after
            // conversion by getSecondByMillisecond.
            val minuteTime = (bean.config?.pausedTime ?: 0)
            LoginUtils.videoTime = bean.videoTime
            LoginUtils.articleTime = bean.articleTime
            setProgressConfig(bean, TimerMangerUtils.TimerConstant.STYLE_VIDEO_LIST)
            TimerMangerUtils.TimerConstant.pausing_time = TimeFormatUtils.getSecondByMillisecond(minuteTime).toLong()
            TimerMangerUtils.initTimerUtils(bean, minuteTime, LoginUtils.articleTime, LoginUtils.videoTime);
            // The timer always starts paused here. Running begins only through
            // startReadingTimerWithRetry.
            TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.paused, ti.isInFeed())
        }
        if (isReward && CCPrivilegeConfiguration.isUseNewTimerBar == false) {
            // Passes retryIf false, so if the timer still is not initialised, no new request is
            // made and the callback cannot loop.
            startReadingTimerWithRetry(ti.isInFeed(), true, false)
        }
    }

    private fun getTimerData() {
        // 服务存在TimeBarV2。弃用旧版普通视频定时器
        if (CCPrivilegeConfiguration.isUseNewTimerBar == true) return
        // 根据接口取现在的计时器
        MainApi.readingTimer(false, onTimerResult)
    }


    interface TimerInit {

        fun isInFeed(): Boolean

        fun setProgressConfig(bean: TimerInfoBean, style: Int)

        /**
         * type 领取的类型
         */
        fun setEndReceivingReward(
            isSuccess: Boolean,
            startPointView: RewardControlsLayout,
            toggleScreen: Boolean,
            type: String
        )

        fun checkChestBadge()
    }

    // 计时器接口方法 ===============================================================================

    /**
     *  阅读 - 刷新时间接口
     *  @param day 刷新的日期
     */
    override fun readRefreshTime(day: String) {
        // 服务存在TimeBarV2。弃用旧版普通视频定时器
        if (CCPrivilegeConfiguration.isUseNewTimerBar == true) return
        // Sends the current article and video times accumulated in TimerMangerUtils for the given
        // day.
        MainApi.getTimerRefreshReadingTime(day, TimerMangerUtils.getArticleTime().toInt(), TimerMangerUtils.getVideoTime().toInt())
    }

    /**
     *  阅读 - 获取奖励接口
     *  @param day 领取阅读奖励的日期
     *  @param rewardTime 领取阅读奖励时间
     *  @param rewardType 领取的类型
     */
    override fun readingObtainReward(
        version: Int, day: String, rewardTime: Int, rewardType: String, activeDay: Int, specific: Boolean, startPointView: RewardControlsLayout, toggleScreen: Boolean) {
            if (CCPrivilegeConfiguration.isUseNewTimerBar == true) return
            // The counter is raised before the request and stays raised when the request fails.
            LoginUtils.treasureChestNum++
            if (::ti.isInitialized) ti.checkChestBadge()
            // Note the argument order: video time comes before article time here, the reverse of
            // getTimerRefreshReadingTime.
            MainApi.readingObtainReward(version, day, TimerMangerUtils.getVideoTime().toInt(),
                TimerMangerUtils.getArticleTime().toInt(), rewardTime, rewardType, activeDay, specific) {isSuccess ->
                setEndReceivingReward(isSuccess, startPointView, toggleScreen, rewardType)
            }
    }

    internal fun setEndReceivingReward(isSuccess: Boolean, startPointView: RewardControlsLayout, toggleScreen: Boolean, rewardType: String) {
        // Notifies the base TimerInit first, then calls toastTimerRewardListener on every
        // registered view with the same reward type.
        ti.let { it.setEndReceivingReward(isSuccess, startPointView, toggleScreen, rewardType)
            timerObservers.forEach {item ->
                item.value.toastTimerRewardListener(rewardType)
            }
        }
    }

    internal fun setProgressConfig(bean: TimerInfoBean, style: Int) {
        // Same fan-out order as the reward path: the base TimerInit first, then each registered
        // view.
        ti.let { it.setProgressConfig(bean, style)
            timerObservers.forEach {item ->
                item.value.setProgressConfig(bean, style)
            }
        }
    }

    // 计时器方法 ===============================================================================

    /**
     * 其它界面联动阅读定时器(例如列表定时器)
     */
    fun addLinkageTimerView(key: String, timerView: TimerMangerView?, isShowTimer: Boolean) {
        // A hidden or null view is not registered, and an earlier view under the same key stays
        // registered.
        if (!isShowTimer || timerView == null) {
            timerView?.visibility = View.GONE
            return
        }
        timerObservers[key] = timerView
        timerView.visibility = View.VISIBLE
        // 根据需求启动、恢复定时器
        TimerMangerUtils.data?.let {
            // Brings the new view up to date from data already loaded, without a network call.
            setProgressConfig(it, TimerMangerUtils.TimerConstant.STYLE_VIDEO_LIST)
        }
        if (TimerMangerUtils.getCurTimerState() == TimerMangerUtils.TimerConstant.paused) {
            // Reapplies the paused state with the in-feed flag set to true, whatever screen the
            // caller is on.
            TimerMangerUtils.setTimerUtilsState(TimerMangerUtils.TimerConstant.paused, true)
        }
    }

    /**
     * 初始化阅读定时器(例如首页定时器)
     */
    fun initBaseTimerView(ti: TimerInit, timerView: TimerMangerView?) {
        // A null view leaves ti, the listener and the fetch untouched.
        timerView ?: return
        this.ti = ti
        timerView.visibility = View.VISIBLE
        // Routes this view's refresh and reward callbacks to readRefreshTime and
        // readingObtainReward.
        timerView.setReadObtainRewardListener(this)
        // Must follow the assignment of ti, because onTimerResult reads it.
        getTimerData()
    }

    fun removeTimerView(key: String) {
        // Registered views are held here until removed with the same key they were added under.
        timerObservers.remove(key)
    }

    /**
     * 开始计时、恢复计时
     * @param inFeed 是否是在信息流
     * @param isReward true - 运行计时，false - 暂停计时
     * @param retryIf 计时器未初始化时是否重新请求计时器
     */
    fun startReadingTimerWithRetry(inFeed: Boolean, isReward: Boolean, retryIf: Boolean) {
        // 服务存在TimeBarV2。弃用旧版普通视频定时器
        if (CCPrivilegeConfiguration.isUseNewTimerBar == true) return
        val utils = TimerMangerUtils
        if (utils.isInit()) {
            // When isReward is true the timer moves to running, and when false it moves to
            // pausing.
            utils.setTimerUtilsState(
                if (isReward) TimerMangerUtils.TimerConstant.running
                else TimerMangerUtils.TimerConstant.pausing, inFeed)
        } else if (retryIf) {
            // With inFeed true and isReward false this passes false, so the first argument here is
            // the conjunction and not inFeed alone.
            MainApi.readingTimer(inFeed && isReward, onTimerResult)
        }
    }

}
