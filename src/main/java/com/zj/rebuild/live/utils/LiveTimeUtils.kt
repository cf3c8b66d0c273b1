/*
 * Turns a duration in milliseconds into a number string and a localized unit label.
 */
package com.zj.rebuild.live.utils

import android.content.Context

import com.zj.rebuild.R

/**
 * 直播间的一个时间相关的工具类
 */


class LiveTimeUtils {
    companion object {

        fun millisecondToHours(
            millisecond: Long?, context: Context
        ): Pair<String, String> {
            // A null duration counts as 0 and gives "0.0" seconds.
            val sec = (millisecond ?: 0) / 1000f
            when {
                sec >= 3600f -> {
                    val hourNum = Math.floor((sec / 3600f).toDouble()).toFloat()
                    // The result equals sec / 3600 with two decimals: 5,400,000 ms is 5400 s and
                    // gives "1.50" with the hours label. String.format uses the default locale's
                    // decimal separator.
                    val v = hourNum + (sec % 3600f) / 3600f
                    return String.format("%.2f", v) to context.getString(R.string.live_time_hours)
                }
                sec >= 60f -> {
                    val minuteNum = Math.floor((sec / 60f).toDouble()).toFloat()
                    val v = minuteNum + (sec % 60f) / 60f
                    return String.format("%.2f", v) to context.getString(R.string.live_time_minutes)
                }
                else -> return Math.floor(sec.toDouble()).toFloat().toString() to context.getString(R.string.live_time_seconds)
            }
        }
    }
}
