/*
 * Turns dates and timestamps into short English text. Recent dates get relative phrases such as "h
 * ago" or "Yesterday", and older ones get US-locale day and month strings. Ordinal days and
 * abbreviated month names come from a timestamp. The thresholds are fixed millisecond spans.
 */
package com.ixrazo.baselibrary.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object SpecialDateReplaceUtils {

    private var minute = (60 * 1000).toLong()//1分钟的毫秒数
    private var hour = (60 * minute).toLong()//1小时的毫秒数
    private var day = (24 * hour).toLong()//1天的毫秒数
    /**
     * A month is fixed at 31 days, so a year is 372 days and both thresholds are approximate.
     */
    private var month = (31 * day).toLong()//月的毫秒数
    private var year = (12 * month).toLong()//年的毫秒数

    init {
        minute = (60 * 1000).toLong()
        hour = (60 * minute).toLong()
        day = (24 * hour).toLong()
        month = (31 * day).toLong()
        year = (12 * month).toLong()
    }

    val months = mutableListOf(
        "Jan",
        "Feb",
        "Mar",
        "Apr",
        "May",
        "Jun",
        "Jul",
        "Aug",
        "Sep",
        "Oct",
        "Nov",
        "Dec"
    )
    val days = mutableListOf(
        "1st",
        "2nd",
        "3rd",
        "4th",
        "5th",
        "6th",
        "7th",
        "8th",
        "9th",
        "10th",
        "11th",
        "12th",
        "13th",
        "14th",
        "15th",
        "16th",
        "17th",
        "18th",
        "19th",
        "20th",
        "21st",
        "22nd",
        "23rd",
        "24th",
        "25th",
        "26th",
        "27th",
        "28th",
        "29th",
        "30th",
        "31st"
    )


    @SuppressLint("SimpleDateFormat")
    public fun getTimeFormatText(date: Date?): String? {
        if (date == null) {
            return null
        }
        // Past dates give a positive diff; future dates give a negative one and fall through to
        // "Just".
        val diff = Date().time - date.time//时间差
        if (diff > year) {
            return SimpleDateFormat("d MMMM yyyy", Locale.US!!).format(date)
        }

        if (diff > month) {
            SimpleDateFormat("d MMMM", Locale.US!!).format(date)
            return SimpleDateFormat("d MMMM", Locale.US!!).format(date)
        }

        if (diff > day) {
            // A diff of 30 hours gives 1.25 days, so "Yesterday"; 50 hours gives about 2.08 and
            // falls to the day-month format.
            if (diff.toFloat() / day.toFloat() < 2) {
                return "Yesterday"
            }
            SimpleDateFormat("d MMMM", Locale.US!!).format(date)
            return SimpleDateFormat("d MMMM", Locale.US!!).format(date)
        }
        if (diff > hour) {
            // Integer division truncates, so 150 minutes gives "2 h ago".
            return "${(diff / hour).toFloat().toInt()} h ago"
        }
        if (diff > minute) {
            return "${(diff / minute).toFloat().toInt()} m ago"
        }
        // Reached for a diff of one minute or less, including future dates.
        return "Just"
    }

    fun getTimeStampToDay(timeStamp: Long) : String {
        val date = Date(timeStamp)
        val c = Calendar.getInstance()
        c.time = date
        val day = c.get(Calendar.DAY_OF_MONTH)
        // DAY_OF_MONTH is 1-based, so subtracting one indexes the 31-entry list; the default time
        // zone decides the day.
        return days[day - 1]
    }

    fun getTimeStampToMonth(timeStamp: Long) : String {
        val date = Date(timeStamp)
        val c = Calendar.getInstance()
        c.time = date
        val month = c.get(Calendar.MONTH)
        // Calendar.MONTH is 0-based, so it indexes the list in January-first order directly.
        return months[month]
    }
}
