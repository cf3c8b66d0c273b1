/*
 * Runs a shared elapsed-time counter on a Handler and reports elapsed seconds to one registered
 * listener. startTime clears pending ticks and the count, then posts a tick at once; each tick
 * schedules the next one 10 ms later, adds 10 to the millisecond total and calls refreshGuideView
 * with the total in seconds. The counter keeps running until stopTime resets the total and removes
 * pending messages. Only one listener is held, and setting a new one replaces the old.
 */
package com.ixrazo.baselibrary.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

/**
 * 短视频引导页定时任务
 */
class CcVideoGuideTimerUtils private constructor() {

    interface CcVideoGuideTimerListener{
        fun refreshGuideView(totalTime:Float)
        fun refreshStartAppView(totalTime: Float)
    }

    companion object {

        private var INSTANCE: CcVideoGuideTimerUtils? = null

        /**
         * Lazily creates the single shared instance; synchronized so two threads calling at once
         * cannot build two.
         */
        @Synchronized
        fun get(): CcVideoGuideTimerUtils {
            return INSTANCE ?: CcVideoGuideTimerUtils().also {
                INSTANCE = it
            }
        }

    }


    private var mCcVideoGuideTimerListener: CcVideoGuideTimerListener? = null
    private var ACTION_RUNNING_TAG = 1011
    private var ACTION_STOP_TAG = 1012
    /**
     * Tick interval in milliseconds; mTotalTime accumulates in the same unit.
     */
    private var RUNNING_SECTION_TIME = 10
    private var mTotalTime = 0

    fun setTimerListener(listener: CcVideoGuideTimerListener){
        this.mCcVideoGuideTimerListener = listener
    }

    fun removeTimerListener(listener: CcVideoGuideTimerListener){
        // Clears only when the same listener object is passed, so an older caller cannot remove a
        // newer listener.
        if (this.mCcVideoGuideTimerListener === listener) {
            this.mCcVideoGuideTimerListener = null
        }
    }

    /**
     * Handler() binds to the Looper of the thread that builds the instance, which is the first
     * caller of get(), so ticks and callbacks run on that thread.
     */
    private val timerHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == ACTION_RUNNING_TAG) {
                // Rescheduling before updating keeps the chain alive; after three ticks mTotalTime
                // is 30 and the listener receives 0.03.
                sendEmptyMessageDelayed(
                    ACTION_RUNNING_TAG,
                    RUNNING_SECTION_TIME.toLong()
                )
                mTotalTime += RUNNING_SECTION_TIME
                setRefreshListener()
            } else if (msg.what == ACTION_STOP_TAG) {
                stopTime()
            }
        }
    }

    fun startTime() {
        // Stopping first drops any queued tick, so repeated starts never run two chains and the
        // count restarts at zero.
        stopTime()
        timerHandler.sendEmptyMessage(ACTION_RUNNING_TAG)
    }

    /**
     * 停止计时器
     */
    fun stopTime() {
        resetTotalTime()
        timerHandler.removeMessages(ACTION_RUNNING_TAG)
        timerHandler.removeMessages(ACTION_STOP_TAG)
    }

    /**
     *
     * 执行回调接口
     */
    private fun setRefreshListener(){
        mCcVideoGuideTimerListener?.refreshGuideView(getTotalTimeTime())
    }

    /**
     * 返回累计时间(秒)
     */
    private fun getTotalTimeTime():Float{
        // Converts milliseconds to seconds, e.g. 2500 becomes 2.5.
        return mTotalTime.toFloat()/1000
    }

    /**
     * 重置时间
     */
    private fun resetTotalTime(){
        this.mTotalTime = 0
    }

}
