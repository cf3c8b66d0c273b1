/*
 * A single shared instance counts article and video time in fixed ticks, driven by three Handler
 * message codes that form a small state machine. A running tick repeats every section. When
 * started as pausing, running ticks also use up a running countdown, then hand over to pausing
 * ticks with their own countdown, and finally to one paused message that stops everything. Each
 * running or pausing tick adds the section to the current page's total and reports the state and
 * total seconds to the TimerListener. startTime resets the countdowns and clears the queue before
 * scheduling, so only one tick chain is ever pending.
 */
package com.ixrazo.baselibrary.timer.review

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

import com.ixrazo.baselibrary.timer.TimerMangerUtils.Scene
import com.ixrazo.baselibrary.timer.TimerMangerUtils.TimerConstant
import com.ixrazo.baselibrary.utils.TimeFormatUtils

class ReViewTimerUtils private constructor() {

    /**
     * Set only by initTimerInfo and read through isCompleteInitialization.
     */
    private var isInitializationComplete: Boolean =
        false //是否完成初始化

    /**
     * Message what codes for the running, pausing and paused handler actions.
     */
    private var ACTION_RUNNING_TAG = 10010
    private var ACTION_PAUSING_TAG = 10011
    private var ACTION_PAUSED_TAG = 10012
    /**
     * True only when started in pausing state; it makes running ticks use up the running countdown
     * before switching to pausing.
     */
    private var isPausing = false
    /**
     * Each tick adds this amount to a total and subtracts it from the active countdown.
     */
    private var RUNNING_SECTION_TIME: Int = 100 //每区间时间（100毫秒）
    private var PAUSING_TO_PAUSED_CONTINUED_TIME: Int = 5000  //暂停过度到暂停时长（暂停倒数，5000）
    private var RUNNING_TO_PAUSING_CONTINUED_TIME: Int = 5000  //增加时长后再倒数时长（观看倒数）

    /**
     * A countdown is finished once it reaches this value or below. With 5000 and ticks of 100, it
     * decrements on 50 ticks, and the 51st tick, seeing 0, switches phase.
     */
    private var mCountDownEndTime: Int = 0 //结束毫秒数
    private var mPausingCountDownTime: Int = PAUSING_TO_PAUSED_CONTINUED_TIME //过渡暂停时长计时
    private var mRunningCountDownTime: Int = RUNNING_TO_PAUSING_CONTINUED_TIME //观看页失去焦点至暂停总时长
    private var mCurrProgressState: String =
        TimerConstant.paused//计时器状态（默认暂停）


    //已累计时长（毫秒）
    private var articleTime: Int = 0
    private var videoTime: Int = 0

    private var mTimerListener: TimerListener? = null
    private var mPageIndex: Int = 0

    /**
     * Any page index other than article or video, such as SCENE_OTHER, adds nothing.
     */
    private fun addTimeByPageIndex() {
        when {
            mPageIndex == Scene.SCENE_ARTICLE -> {
                articleTime += RUNNING_SECTION_TIME
            }
            mPageIndex == Scene.SCENE_VIDEO -> {
                videoTime += RUNNING_SECTION_TIME
            }
        }

    }


    /**
     * Handler() binds to the Looper of the thread that first calls get(), so that thread needs a
     * Looper, and all ticks run on it.
     */
    @SuppressLint("HandlerLeak")
    private val timerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //运行
                ACTION_RUNNING_TAG -> {
                    when {
                        //暂停过渡，判断是否在暂停过渡但正在倒数计时，中断暂停统计
                        isPausing -> {
                            when {
                                // Once the running countdown is used up, it is restored and
                                // control passes directly to the pausing phase without scheduling
                                // another running tick.
                                isFinishCountDown(mRunningCountDownTime) -> {
                                    recoveryRunningCount()
                                    sendEmptyMessage(ACTION_PAUSING_TAG)
                                }
                                else -> {
                                    // Even during this countdown, each tick still adds time and
                                    // reports running.
                                    mRunningCountDownTime -= RUNNING_SECTION_TIME
                                    addTimeByPageIndex()
                                    setRefreshListener(TimerConstant.running) //切换正在运行页面刷新监听
                                    sendEmptyMessageDelayed(
                                        ACTION_RUNNING_TAG,
                                        RUNNING_SECTION_TIME.toLong()
                                    )
                                }
                            }
                        }
                        else -> {
                            //计时逻辑
                            addTimeByPageIndex()
                            setRefreshListener(TimerConstant.running) //切换正在运行页面刷新监听
                            // A plain running chain reschedules itself until closingTime or
                            // startTime removes its messages.
                            sendEmptyMessageDelayed(
                                ACTION_RUNNING_TAG,
                                RUNNING_SECTION_TIME.toLong()
                            )
                        }
                    }
                }
                //暂停中间过渡
                ACTION_PAUSING_TAG -> {
                    when {
                        // Pausing ticks also add time; when finished, the pausing countdown is
                        // restored and paused is sent.
                        isFinishCountDown(mPausingCountDownTime) -> {
                            recoveryPausingCountDown()
                            sendEmptyMessage(ACTION_PAUSED_TAG)
                        }
                        else -> {
                            mPausingCountDownTime -= RUNNING_SECTION_TIME
                            addTimeByPageIndex()
                            setRefreshListener(TimerConstant.pausing) //切换暂停中间过渡页面刷新监听
                            sendEmptyMessageDelayed(
                                ACTION_PAUSING_TAG,
                                RUNNING_SECTION_TIME.toLong()
                            )
                        }
                    }

                }
                //暂停
                ACTION_PAUSED_TAG -> {
                    // Paused reports once without adding time, then resets both countdowns and
                    // clears the queue, ending the chain.
                    setRefreshListener(TimerConstant.paused) //切换暂停页面刷新监听
                    closingTime()//结束计时器
                }
            }
        }
    }

    /**
     * 送运行状态至计时页面，识别及安排任务执行状态
     */
    fun startTime(action: String, page: Int) {
        // Only running, pausing and paused schedule anything in startTime; any other string leaves
        // the timer idle after the reset.
        mCurrProgressState = action //记录当前状态，按照 paused/pausing/running

        mPageIndex = page

        // Clearing first prevents a second tick chain if startTime is called while one is already
        // pending.
        closingTime()//重置倒计时并清空消息队列

        startTime()
    }

    /**
     * 页面跳转，或者切换到其他页面时启动运行
     */
    private fun startTime() {
        when {
            // SCENE_OTHER always goes to paused, whatever action was passed.
            mPageIndex == Scene.SCENE_OTHER -> {
                timerHandler.sendEmptyMessage(ACTION_PAUSED_TAG)
                isPausing = false
            }
            else -> {
                when (mCurrProgressState) {
                    //是否为运行
                    TimerConstant.running -> {
                        timerHandler.sendEmptyMessage(ACTION_RUNNING_TAG)
                        isPausing = false
                    }
                    //是否为暂停过渡
                    TimerConstant.pausing -> {
                        timerHandler.sendEmptyMessage(ACTION_RUNNING_TAG)
                        // Setting the flag after sending still works when called on the handler's
                        // thread, since the message is handled only after this call returns.
                        isPausing = true
                    }
                    //是否为暂停
                    TimerConstant.paused -> {
                        timerHandler.sendEmptyMessage(ACTION_PAUSED_TAG)
                        isPausing = false

                    }
                }

            }
        }
    }

    /**
     * 停止计时并重置倒计时
     */
    fun closingTime() {
        recoveryRunningCount()
        recoveryPausingCountDown()
        removeHandler()
    }


    /**
     * 获取计时器当前状态
     */
    fun getTimerCurrState(): String {
        return mCurrProgressState
    }


    /**
     * 计时状态刷新监听
     */
    interface TimerListener {
        /**
         * totalTime is the getTotalTimeTime value at the moment of the tick.
         */
        fun refreshView(state: String, totalTime: Float) //运行状态，累计时长（秒）
    }


    /**
     * 是否完成倒计时
     */
    private fun isFinishCountDown(currTime: Int): Boolean {
        return currTime <= mCountDownEndTime
    }


    /**
     * 重置暂停过渡倒计时
     */
    private fun recoveryPausingCountDown() {
        mPausingCountDownTime = PAUSING_TO_PAUSED_CONTINUED_TIME
    }

    /**
     * 重置运行倒计时
     */
    private fun recoveryRunningCount() {
        mRunningCountDownTime = RUNNING_TO_PAUSING_CONTINUED_TIME
    }


    private fun removeHandler() {
        timerHandler.removeMessages(ACTION_RUNNING_TAG)
        timerHandler.removeMessages(ACTION_PAUSING_TAG)
        timerHandler.removeMessages(ACTION_PAUSED_TAG)
        timerHandler.removeCallbacksAndMessages(null) //清空队列
    }

    /**
     * 刷新页面数据
     */
    private fun setRefreshListener(state: String) {
        // The recorded state follows each handled tick, so getTimerCurrState reflects where the
        // handler has reached.
        mCurrProgressState = state
        mTimerListener?.refreshView(state, getTotalTimeTime())
    }

    fun setTimerListener(listener: TimerListener) {
        mTimerListener = listener
    }


    companion object {
        /**
         * Created lazily by the getter on first read; because get() is synchronized, creation
         * happens once, and the non-null assertion cannot fail.
         */
        private var instance: ReViewTimerUtils? = null
            get() {
                if (field == null) {
                    field = ReViewTimerUtils()
                }
                return field
            }
            private set(value) {
                field = value
            }

        @Synchronized
        fun get(): ReViewTimerUtils {
            return instance!!
        }
    }

    /**
     * 初始化计时配置及已累计时长
     */
    fun initTimerInfo(
        runningCountDownTime: Int,
        pausingCountDownTime: Int,
        articleTime: Int,
        videoTime: Int,
    ) {
        this.isInitializationComplete = true
        // New countdown lengths take effect only when the countdowns are next restored, for
        // example by the closingTime inside startTime.
        this.RUNNING_TO_PAUSING_CONTINUED_TIME = runningCountDownTime
        this.PAUSING_TO_PAUSED_CONTINUED_TIME = pausingCountDownTime
        // The value is stored after passing through TimeFormatUtils.getSecondByMillisecond; later
        // reads divide the fields by 1000.
        this.articleTime = TimeFormatUtils.getSecondByMillisecond(articleTime)
        this.videoTime = TimeFormatUtils.getSecondByMillisecond(videoTime)

    }


    /**
     * 是否完成初始化
     */
    fun isCompleteInitialization(): Boolean {
        return isInitializationComplete
    }


    /**
     * 获取总阅读时长或者总浏览时长 秒为单位
     */
    fun getTotalTimeTime(): Float {
        // Both totals are summed before dividing: for example, 1500 and 2500 give 4.0 seconds.
        return (articleTime + videoTime) / 1000f
    }

    /**
     * 获取阅读时长 秒为单位
     */
    fun getArticleTime() = (articleTime / 1000f)

    /**
     * 获取视频时长 秒为单位
     */
    fun getVideoTime() = (videoTime / 1000f)
}
