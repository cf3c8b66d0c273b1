/*
 * Formats a video duration given in milliseconds as mm:ss or h:mm:ss and shows it in a text view,
 * hiding the view when the duration is zero.
 */
package com.ixrazo.baselibrary.utils

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

object VideoTotalPromptUtils {
    /**
     * 将数字转成两位字符串
     */
    private fun format2DigitsStr(v: Int): String =
        if (v < 10) {
            "0$v"
        } else {
            "$v"
        }

    /**
     * 格式化时分秒
     */
    private fun stringForTime(timeMs: Long): String {
        // Non-positive values, and anything of 24 hours (86,400,000 ms) or more, show as "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        val totalSeconds = timeMs / 1000
        val seconds = (totalSeconds % 60).toInt()
        val minutes = (totalSeconds / 60).toInt()
        // Example: 75,000 ms gives 1 min 15 s, "01:15", and 3,725,000 ms gives 62 min, "1:02:05",
        // with the hours left unpadded.
        return if (minutes < 60) {
            "${format2DigitsStr(minutes)}:${format2DigitsStr(seconds)}"
        } else {
            "${(minutes / 60).toString()}:${format2DigitsStr(minutes % 60)}:${format2DigitsStr(seconds)}"
        }
    }

    /**
     * 设置视频总时间
     */
    fun setVideoTotalTime(view: AppCompatTextView, time: Long) {
        if (time == 0L) {
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
            view.text = stringForTime(time)
        }
    }
}
