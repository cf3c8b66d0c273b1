package com.ixrazo.baselibrary.utils

object CashToCoinsUtils {

    /**
     * 货币转换得到虚拟比例
     */
    const val CONVERSION_VALUE = 100 //一元转换为100美分
    /**
     * 货币转换得到虚拟比例
     */
    const val CONVERSION_VALUE_THOUSAND = 1000

    /**
     *  cash参加活动报名货币
     *  由货币+货币比例得到虚拟币
     */
    fun byCashGetCoins(cash: String, ratio: Int): Int {

        // Cash becomes whole cents with truncation. Example: "1.5" at ratio 200 gives 150 cents,
        // then 200 * 150 / 100 = 300. A non-numeric string throws NumberFormatException.
        val cashR = (cash.toFloat() * CONVERSION_VALUE).toInt()

        val coins = (ratio * cashR) / CONVERSION_VALUE

        return coins
    }

    /**
     * @param cash 货币
     * @return 货币转换得到美分
     */
    fun byCashGetCent(cash: Float): Int {
        // 1000 / 10 is 100, so this also converts to cents. Example: 2.5 gives 250.
        return (cash * CONVERSION_VALUE_THOUSAND / 10).toInt()
    }


    /**
     * @param cent 美分
     * @return 美分转换得到货币
     */
    fun byCentGetCash(cent: Float): Float {
        return cent / CONVERSION_VALUE
    }


    /**
     * @param cent 美分
     * @return 美分转换得到货币
     */
    fun byCentGetCash(cent: Int): Float {
        return cent.toFloat() / CONVERSION_VALUE
    }
}
