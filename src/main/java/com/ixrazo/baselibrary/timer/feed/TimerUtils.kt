/*
 * Counts how long the user stays on content in 100 ms ticks, driven by a Handler on the main
 * looper, and reports the running total in seconds to registered listeners. A caller picks a state
 * with startTime. The running message reposts itself every tick. When started as pausing, it
 * spends one countdown adding time as running, then hands over to the pausing message, which
 * spends a second countdown before the paused message stops all posting. Each tick adds to the
 * video or the article total depending on the feed flag, and each listener notification also
 * records the current state. The single instance from get() shares totals and listeners among all
 * callers.
 */
package com.ixrazo.baselibrary.timer.feed

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils

import java.util.LinkedList

/**
 * 阅读计时工具类
 */
class TimerUtils private constructor() {
    /**
     * 刷新计时监听器
     */
    interface TimerListener {
        /**
         * Called on the main thread by the handler with the combined total in seconds, e.g. 12.3
         * after 123 ticks starting from zero.
         */
        fun refreshView(state: String, totalTime: Float)
    }

    /**
     * 倒计时结束时间
     */
    private var mCountDownEndTime = 0

    /**
     * 阅读计时标志 -- 运行中
     */
    private var ACTION_RUNNING_TAG = 10010

    /**
     * 阅读计时标志 -- 暂停中
     */
    private var ACTION_PAUSING_TAG = 10011

    /**
     * 阅读计时标志 -- 已暂停
     */
    private var ACTION_PAUSED_TAG = 10012

    /**
     * 计时间隔时间
     */
    private var RUNNING_SECTION_TIME = 100

    /**
     * 暂停中 -- 已暂停 持续计数时间
     */
    private var PAUSING_TO_PAUSED_CONTINUED_TIME = 5000

    /**
     * 运行中 -- 暂停中 持续计数时间
     */
    private var RUNNING_TO_PAUSING_CONTINUED_TIME = 5000

    /**
     * 暂停中状态倒计时时间
     */
    private var mPausingCountDownTime = 5000

    /**
     * 运行状态倒计时时间
     */
    private var mRunningCountDownTime = 5000

    /**
     * 是否是暂停中
     */
    private var isPausing = false

    /**
     * 文章时长 单位：毫秒
     */
    private var articleTime = 0

    /**
     * 视频时长  单位：毫秒
     */
    private var videoTime = 0

    /**
     * 标志当前页面 true:FeedFragment  false:新闻详情页
     */
    private var inFeed = true

    /**
     * 刷新计时监听器
     */
    private var mTimerListeners = LinkedList<TimerListener>()

    /**
     * 当前计时的状态  TimerConstant.running ...
     */
    private var mCurrProgressState = TimerMangerUtils.TimerConstant.paused

    /**
     * Set only by initTimerInfo; nothing in this class sets it back to false.
     */
    private var isInitializationComplete = false

    private val timerHandler: Handler

    //是否完成初始化
    val isCompleteInitialization: Boolean
        get() = isInitializationComplete

    init {
        // Bound to the main looper, so ticks and listener calls run on the main thread whichever
        // thread first calls get().
        timerHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    //运行中
                    ACTION_RUNNING_TAG -> if (isPausing) {
                        // With the default 5000 ms and 100 ms ticks, the count falls from 5000 to
                        // 0 over 50 ticks, adding 5 s; the 51st tick finds 0 <= 0 and switches to
                        // pausing.
                        if (isFinishCountDown(mRunningCountDownTime)) { //运行倒计时结束，切到暂停中
                            // Reset before switching so the next pausing start gets a full
                            // countdown again.
                            recoveryRunningCount()
                            sendEmptyMessage(ACTION_PAUSING_TAG)
                        } else {
                            mRunningCountDownTime -= RUNNING_SECTION_TIME
                            addTimeByPageIndex()
                            setRefreshListener(TimerMangerUtils.TimerConstant.running)
                            sendEmptyMessageDelayed(ACTION_RUNNING_TAG, RUNNING_SECTION_TIME.toLong())
                        }
                    } else {
                        // Plain running never counts down; it keeps reposting until startTime or
                        // closingTime removes the pending message.
                        addTimeByPageIndex()
                        setRefreshListener(TimerMangerUtils.TimerConstant.running)
                        sendEmptyMessageDelayed(ACTION_RUNNING_TAG, RUNNING_SECTION_TIME.toLong())
                    }
                    //暂停中
                    ACTION_PAUSING_TAG -> if (isFinishCountDown(mPausingCountDownTime)) { //暂停倒计时结束，切到已暂停
                        // Reset before moving on, for the same reason as the running countdown.
                        recoveryPausingCountDown()
                        sendEmptyMessage(ACTION_PAUSED_TAG)
                    } else {
                        // Same tick arithmetic as the running countdown: another 50 ticks, or 5 s
                        // by default, before paused.
                        mPausingCountDownTime -= RUNNING_SECTION_TIME
                        addTimeByPageIndex()
                        setRefreshListener(TimerMangerUtils.TimerConstant.pausing)
                        sendEmptyMessageDelayed(ACTION_PAUSING_TAG, RUNNING_SECTION_TIME.toLong())
                    }
                    //已暂停
                    ACTION_PAUSED_TAG -> {
                        setRefreshListener(TimerMangerUtils.TimerConstant.paused)
                        // Paused posts nothing further, so counting stops until startTime is
                        // called again.
                        closingTime()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 判断倒计时是否结束
     *
     * @param currTime 当前时间
     */
    private fun isFinishCountDown(currTime: Int): Boolean {
        // mCountDownEndTime stays 0, so a countdown ends once the remaining time reaches zero or
        // below.
        return currTime <= mCountDownEndTime
    }

    /**
     * 根据页面标志累加时间
     */
    private fun addTimeByPageIndex() {
        if (inFeed) {
            videoTime += RUNNING_SECTION_TIME
        } else {
            articleTime += RUNNING_SECTION_TIME
        }
    }

    /**
     * 恢复运行中倒计时
     */
    private fun recoveryRunningCount() {
        // Picks up durations from initTimerInfo; new values take effect only at the next reset,
        // not in a countdown already under way.
        mRunningCountDownTime = RUNNING_TO_PAUSING_CONTINUED_TIME
    }

    /**
     * 恢复暂停中倒计时
     */
    private fun recoveryPausingCountDown() {
        mPausingCountDownTime = PAUSING_TO_PAUSED_CONTINUED_TIME
    }

    /**
     * 按状态开始计时
     */
    fun startTime(action: String, inFeed: Boolean) {
        // Set before any message is handled, so timerCurrState reflects the request at once.
        mCurrProgressState = action
        this.inFeed = inFeed
        // Clears pending ticks and restores both countdowns first, so repeated calls never leave
        // two message chains posting together.
        closingTime()
        startTime()
    }

    /**
     * 开启定时器
     */
    private fun startTime() {
        // Outside the feed every request ends in the paused message, so no ticks are posted.
        if (inFeed) {
            when (mCurrProgressState) {
                TimerMangerUtils.TimerConstant.running -> {
                    timerHandler.sendEmptyMessage(ACTION_RUNNING_TAG)
                    isPausing = false
                }
                TimerMangerUtils.TimerConstant.pausing -> {
                    timerHandler.sendEmptyMessage(ACTION_RUNNING_TAG)
                    // Pausing reuses the running message; this flag makes it count down into the
                    // pausing phase instead of running with no limit.
                    isPausing = true
                }
                TimerMangerUtils.TimerConstant.paused -> {
                    timerHandler.sendEmptyMessage(ACTION_PAUSED_TAG)
                    isPausing = false
                }
            }
        } else {
            timerHandler.sendEmptyMessage(ACTION_PAUSED_TAG)
            isPausing = false
        }
    }

    /**
     * 关闭计时器
     */
    fun closingTime() {
        recoveryRunningCount()
        recoveryPausingCountDown()
        removeHandler()
    }

    /**
     * 移除定时
     */
    private fun removeHandler() {
        timerHandler.removeMessages(ACTION_RUNNING_TAG)
        timerHandler.removeMessages(ACTION_PAUSING_TAG)
        timerHandler.removeMessages(ACTION_PAUSED_TAG)
        // A null token removes every pending message and callback on this handler.
        timerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 重置刷新计时器
     */
    private fun setRefreshListener(currState: String) {
        // Keeps timerCurrState in step with the state listeners last received.
        mCurrProgressState = currState
        for (listener in mTimerListeners) {
            listener.refreshView(currState, totalTimeTime)
        }
    }

    /**
     * 设置时间监听器
     */
    fun setTimerListener(listener: TimerListener) {
        // Duplicates are not checked, so a listener added twice is called twice per tick; remove
        // drops one occurrence.
        mTimerListeners.add(listener)
    }

    /**
     * 移除时间监听器
     */
    fun removeTimerListener(listener: TimerListener) {
        mTimerListeners.remove(listener)
    }

    /**
     * 获取文章停留时间
     */
    fun getArticleTime(): Float = articleTime / (1000 * 1.0f)

    /**
     * 获取视频停留时间
     */
    fun getVideoTime(): Float = videoTime / (1000 * 1.0f)

    /**
     * 获取阅读总停留时长  ---  单位秒
     */
    val totalTimeTime: Float
        get() = (videoTime + articleTime) / (1000 * 1.0f)

    /**
     * 初始化 计时信息
     *
     * @param runningCountDownTime 运行中 -- 暂停中 持续计数时间
     * @param pausingCountDownTime 暂停中 -- 已暂停 持续计数时间
     * @param articleTime 文章停留时间 --单位毫秒
     * @param videoTime   视频停留时间 --单位毫秒
     */
    fun initTimerInfo(runningCountDownTime: Int, pausingCountDownTime: Int, articleTime: Int, videoTime: Int) {
        isInitializationComplete = true
        this.RUNNING_TO_PAUSING_CONTINUED_TIME = runningCountDownTime
        this.PAUSING_TO_PAUSED_CONTINUED_TIME = pausingCountDownTime
        // Stored after passing through TimeFormatUtils.getSecondByMillisecond; the getters divide
        // the stored value by 1000.
        this.articleTime = TimeFormatUtils.getSecondByMillisecond(articleTime)
        this.videoTime = TimeFormatUtils.getSecondByMillisecond(videoTime)
    }

    /**
     * 获取计时状态
     *
     * @return String
     */
    val timerCurrState: String
        get() = mCurrProgressState

    /**
     * 销毁
     */
    fun destroy() {
        // Only listeners are cleared; ticks already posted keep counting until closingTime runs.
        mTimerListeners.clear()
    }

    companion object {
        private var instance: TimerUtils? = null

        /**
         * Synchronized so that concurrent first calls create a single instance.
         */
        @Synchronized
        fun get(): TimerUtils {
            if (null == instance) {
                instance = TimerUtils()
            }
            return instance!!
        }
    }
}
