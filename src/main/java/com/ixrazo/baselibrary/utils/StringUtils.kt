/*
 * Formats strings for display: it cuts a base name out of a URL or path, shortens counts with k or
 * m suffixes or a 99+ cap, and turns milliseconds, floats and doubles into short decimal strings.
 * The numeric helpers pass their work to float2String, which truncates through NumberFormat, or to
 * double2String, which trims the fraction itself. Every method is a stateless function on a
 * singleton object. Each call builds its own NumberFormat with the default locale, so calls share
 * no state.
 */
package com.ixrazo.baselibrary.utils

import java.math.RoundingMode
import java.text.NumberFormat

object StringUtils {

    /**
     * 截取url中的文件名，去掉后缀名
     * @param url
     * @return
     */
    fun getInterceptingCacheNames(url: String): String {
        if (url.isEmpty()) {
            return ""
        }
        // Input with neither a slash nor a dot gives an empty name.
        if (!(url.contains("/") || url.contains("."))) {
            return ""
        }
        val start = url.lastIndexOf("/") + 1
        val end = url.lastIndexOf(".")
        // 没有后缀名或最后的点在路径分隔符之前
        if (end < start) {
            return ""
        }
        return url.substring(start, end)

    }

    /**
     * 百万级的数字转成xxx.xxM的字符串显示
     * @param num
     * @return
     */
    fun num2k(num: Int): String {
        // Widens to Long so that Int and Long counts share one formatting path.
        return num2k(num.toLong())
    }

    /**
     * 千以上转成 k，最多两位小数（向下），如 1500 -> "1.5k"
     */
    fun numTok2(num: Int): String {
        // Truncates rather than rounds: 1234 becomes 1.234 and prints as "1.23k". Values under
        // 1000, negatives included, print unchanged.
        return if (num >= 1000) float2String(num / 1000f, 2) + "k" else num.toString()
    }

    /**
     * 大于99的数变成99+
     * @param num
     * @return
     */
    fun numOver99FormatString(num: Int): String {
        return if (num <= 99) num.toString() else "99+"
    }

    /**
     * 千级的数字转成1.2k/x.xk的字符串显示
     * @param num
     * @return
     */
    fun num2k(num: Long): String {
        val temp = num.toString()

        // Millions keep one truncated decimal from integer arithmetic: 1234567 gives valueH 1 and
        // valueL 2, so "1.2m", while 1000000 gives "1m".
        if (num >= 1000000) {
            val valueH = num / 1000000
            val valueL = (num - valueH * 1000000) / 100000
            return if (valueL.toInt() == 0) "${valueH}m" else "${valueH}.${valueL}m"

        } else if (num >= 10000) {
            // From 10000 up, the digits are split by their place in the text: "12345" gives "12"
            // and the hundreds digit "3", so "12.3k". Counts from 1000 to 9999 fall through
            // without a suffix.
            val valueH = temp.substring(0, temp.length - 3)
            val valueL = temp.substring(temp.length - 3, temp.length - 2)

            return if (valueL.toInt() == 0) "${valueH}k" else "${valueH}.${valueL}k"
        }
        return num.toString()
    }


    /**
     * 毫秒数转小时数字符串
     *
     * @param mills 毫秒数
     * @param decimalNum 小数点后几位
     * @return s 转换后的字符串
     */
    fun mills2HourString(mills: Long, decimalNum: Int): String {

        //将time转换为小时
        return float2String(mills * 1.0f / 1000f / 60f / 60f, decimalNum)
    }

    /**
     *
     * 浮点型转String
     * @param f 浮点型值
     * @param num 保留的小数位数
     * @return 返回转换之后的字符串
     */
    fun float2String(f: Float, num: Int): String {
        //格式化类
        val numberFormat = NumberFormat.getNumberInstance()
        //最多保留num位
        numberFormat.maximumFractionDigits = num
        //最少保留0位
        numberFormat.minimumFractionDigits = 0
        //舍入模式,向下
        numberFormat.roundingMode = RoundingMode.DOWN
        //不使用分组分隔符
        numberFormat.isGroupingUsed = false
        // RoundingMode.DOWN cuts toward zero, so 1.239f with num 2 prints "1.23", and a whole
        // value prints with no decimal point.
        return numberFormat.format(f)

    }

    /**
     * Unlike float2String, this keeps NumberFormat's default rounding mode and then strips
     * trailing zeros from the fraction by hand.
     */
    fun double2String(d: Double, num: Int): String {
        //格式化类
        val numberFormat = NumberFormat.getNumberInstance()
        //最多保留num位
        numberFormat.maximumFractionDigits = num
        //不使用分组分隔符
        numberFormat.isGroupingUsed = false
        val format = numberFormat.format(d)
        var result = ""
        if (format.contains(".")) {
            val lightningCoinBalanceInt = format.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]

            val tempLightningCoinBalanceList = format.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            val lightningCoinBalanceFloat =
                tempLightningCoinBalanceList[1]


            // Scans the fraction from its last digit. The first nonzero digit found ends the kept
            // fraction, and an all-zero fraction leads to returning only the integer part.
            for (i in lightningCoinBalanceFloat.length downTo 1) {
                val c = lightningCoinBalanceFloat.substring(i - 1, i)
                if (c != "0") {
                    result = lightningCoinBalanceInt + "." + lightningCoinBalanceFloat.substring(0, i)
                    return result
                } else if (i == 1) {
                    break
                }
            }
            return lightningCoinBalanceInt
        }

        return format
    }

    /**
     * A null value returns defValue as given instead of being formatted.
     */
    fun double2String(d: Double?, num: Int, defValue: String): String {
        if (d != null) {
            return double2String(d, num)
        } else {
            return defValue
        }
    }

    /**
     * 获取文件后缀名
     */
    fun getFileSuffix(fileName: String): String {
        // Takes the text after the last dot. A name with no dot comes back whole, because
        // lastIndexOf gives -1 and the substring starts at 0.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
    }

}
