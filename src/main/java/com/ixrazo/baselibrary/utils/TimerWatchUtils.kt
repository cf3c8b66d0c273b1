/*
 * Counts whole seconds of watching on a Handler bound to the thread that first calls get().
 * startWatchTime clears pending ticks and posts one a second later, and each tick adds 1 and posts
 * the next. endWatchTime only pauses, so the count carries over to the next start until
 * resetWatchingTime zeroes it.
 */
package com.ixrazo.baselibrary.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

/**
 * 观看视频计时
 */

class TimerWatchUtils private constructor() {

    var watchingDuration: Int = 0
    var WATCHING_DURATION_TAG = 10010

    companion object {

        private var INSTANCE: TimerWatchUtils? = null

        @Synchronized
        fun get(): TimerWatchUtils {
            return INSTANCE ?: TimerWatchUtils().also {
                INSTANCE = it
            }
        }

    }


    @SuppressLint("HandlerLeak")
    private val watchHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == WATCHING_DURATION_TAG) {
                watchingDuration = watchingDuration + 1
                sendEmptyMessageDelayed(
                    WATCHING_DURATION_TAG,
                    1000
                )
            }
        }
    }

    /**
     * 开始计时
     */
    fun startWatchTime() {
        // Removing first keeps a second start from running two tick chains that would count twice
        // as fast.
        endWatchTime()
        watchHandler.sendEmptyMessageDelayed(
            WATCHING_DURATION_TAG,
            1000
        )
    }

    /**
     * 结束计时器
     */
    fun endWatchTime() {
        watchHandler.removeMessages(WATCHING_DURATION_TAG)
    }

    /**
     * 获取观看时长
     */
    fun getWatchingTime(): Int{
        return watchingDuration
    }

    /**
     * 清空重置观看时长
     */
    fun resetWatchingTime(){
        this.watchingDuration = 0
    }

}
