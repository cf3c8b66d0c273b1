/*
 * Wraps two timer singletons behind one object: `TimerUtils` (the feed timer) and
 * `ReViewTimerUtils` (the funny-or-not timer). `initTimerUtils` stores the `TimerInfoBean` that
 * `isInit` checks and sets up the feed timer. The state setters pass on state changes only once
 * their timer reports that initialization is complete. Listeners, `destroy` and the time getters
 * reach the feed timer, and the `ReView` getters reach the other timer. Also picks the chest image
 * for reward toasts and holds shared state labels and pixel sizes in `TimerConstant`.
 */
package com.ixrazo.baselibrary.timer

import android.content.Context

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.data.protocol.TimerInfoBean
import com.ixrazo.baselibrary.timer.feed.TimerUtils
import com.ixrazo.baselibrary.timer.review.ReViewTimerUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.baselibrary.utils.ToastUtils

object TimerMangerUtils {

    /**
     * Assigned before the feed timer is set up and cleared again if that setup throws, so `isInit`
     * is true only after `initTimerUtils` finished without an exception.
     */
    var data: TimerInfoBean? = null
    fun isInit() = data != null
    /**
     * `stopTime` is passed through `getSecondByMillisecond` and given as both the first and the
     * second argument, so the feed timer gets the same value for both.
     */
    fun initTimerUtils(
        bean: TimerInfoBean,
        stopTime: Int,//单位是毫秒
        articleTime: Int,
        videoTime: Int
    ) {
        try {
            data = bean
            TimerUtils.get()
                .initTimerInfo(
                    TimeFormatUtils.getSecondByMillisecond(stopTime),
                    TimeFormatUtils.getSecondByMillisecond(stopTime),
                    articleTime,
                    videoTime
                )
        } catch (e: Exception) {
            // Clearing `data` here keeps `isInit` false after a failed setup, so a later call can
            // try again.
            data = null
            e.printStackTrace()
        }
    }


    fun getCurTimerState() = TimerUtils.get().timerCurrState

    /**
     * Calls made before `isCompleteInitialization` is true are dropped, not queued, so the caller
     * must send the state again after setup.
     */
    fun setTimerUtilsState(state: String, inFeed: Boolean) {
        TimerUtils.get().let {
            if (it.isCompleteInitialization) {
                it.startTime(state, inFeed)
            }
        }
    }

    /**
     * The funny-or-not timer's pages (`ReViewTimerUtils` counts time on the article and video pages).
     */
    object Scene {
        const val SCENE_ARTICLE = 0
        const val SCENE_VIDEO = 1
        const val SCENE_OTHER = 2
    }

    /**
     * The funny-or-not timer, set up as [initTimerUtils] sets up the feed's: the pause times come in
     * seconds and the timer counts in milliseconds.
     */
    fun initReViewTimerUtils(runningTime: Int, pausingTime: Int, articleTime: Int, videoTime: Int) =
        ReViewTimerUtils.get().initTimerInfo(
            TimeFormatUtils.getSecondByMillisecond(runningTime),
            TimeFormatUtils.getSecondByMillisecond(pausingTime),
            articleTime,
            videoTime
        )

    /**
     * Same gate as the feed timer, but here it is a method call, and `scene` is expected to be one
     * of the `Scene` values.
     */
    fun setReViewTimerUtilsState(state: String, scene: Int) {
        ReViewTimerUtils.get().let {
            if (it.isCompleteInitialization()) {
                it.startTime(state, scene)
            }
        }
    }

    /**
     * Listeners attach only to the feed timer. The funny-or-not timer takes none through this
     * object.
     */
    fun addTimerListener(l: TimerUtils.TimerListener) =
        TimerUtils.get().setTimerListener(l)

    fun removeTimerListener(l: TimerUtils.TimerListener) =
        TimerUtils.get().removeTimerListener(l)

    /**
     * Only the feed timer is destroyed. `data` stays set, so `isInit` keeps returning true
     * afterwards.
     */
    fun destroy() = TimerUtils.get().destroy()

    interface TimerRewardedListener {
        fun onRewarded(type: String)

    }

    /**
     * 阅读时长
     */
    fun getArticleTime() = TimerUtils.get().getArticleTime()

    /**
     * 视频时长
     */
    fun getVideoTime() = TimerUtils.get().getVideoTime()

    /** The funny-or-not timer's reading and video times. */
    fun getReViewArticleTime() = ReViewTimerUtils.get().getArticleTime()

    fun getReViewVideoTime() = ReViewTimerUtils.get().getVideoTime()

    fun onRewardChest(context: Context, rewardStyle: String, text: String) {

        // Unknown styles, including an empty string, fall back to the gold coin box image.
        val chestResId = when (rewardStyle) {
            "silver_treasure_chest" ->
                R.mipmap.ic_head_chest_silver_img
            "copper_treasure_chest" ->
                R.mipmap.ic_head_chest_copper_img
            "gold_treasure_chest" ->
                R.mipmap.ic_head_chest_gold_img
            "new_treasure_chest" ->
                R.mipmap.ic_store_legend_chest_pic
            else -> R.mipmap.ic_timer_coins_box_gold
        }
        ToastUtils.showChestRewardToast(context, chestResId, text)
    }

    class TimerConstant {
        companion object {
            val STYLE_VIDEO_LIST = 0 //视频模块
            val STYLE_VIDEO_FUNNY_NOT = 1 //幽默模块

            /**
             * A mutable value shared by every caller of the companion, so a change made from one
             * place is seen everywhere.
             */
            var pausing_time: Long = 0
            val recovery_time: Long = 3000
            val running = "Running"
            val pausing = "Pausing"
            val paused = "Paused"

            /**
             * These sizes are computed once, when the companion is first touched, from
             * `BaseApplication.context`. That context must already be set by then.
             */
            val REWARD_TREASURE_CHEST_LOGO_WIDTH =
                SizeUtils.dp2px(BaseApplication.context, 20f)
            val REWARD_TREASURE_CHEST_LOGO_HEIGHT =
                SizeUtils.dp2px(BaseApplication.context, 18f)
            val REWARD_FISH_CASH_VIEW_WIDTH =
                SizeUtils.dp2px(BaseApplication.context, 18f)
            val REWARD_GOLD_PEARL_VIEW_WIDTH =
                SizeUtils.dp2px(BaseApplication.context, 14f)
            val REWARD_TREASURE_CHEST_VIEW_WIDTH =
                SizeUtils.dp2px(BaseApplication.context, 22f)
            val REWARD_VIEW_WIDTH =
                SizeUtils.dp2px(BaseApplication.context, 14f)
        }
    }


}
