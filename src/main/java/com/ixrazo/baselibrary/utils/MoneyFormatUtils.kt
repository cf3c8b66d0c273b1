package com.ixrazo.baselibrary.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Money texts. Amounts in cents become dollars with two decimals; a dot is always the decimal
 * separator, whatever the device's language.
 */
object MoneyFormatUtils {

    private fun format(value: Double, decimals: Int): String =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString()

    /** 1234 cents -> "12.34". */
    fun getTwoDecimalDollarsByCents(cents: Number): String = format(cents.toDouble() / 100, 2)

    /** The same for a fractional number of cents. */
    fun getTwoDecimalDollarsByCentss(cents: Number): String = getTwoDecimalDollarsByCents(cents)

    fun getCashFormatPoint2(value: Number): String = format(value.toDouble(), 2)

    fun getCashFormatPoint4(value: Number): String = format(value.toDouble(), 4)

    fun getCashFormatPointOne(value: Number): String = format(value.toDouble(), 1)

    /** A dollar amount as whole cents: 12.345 -> 1235. */
    fun getCentsByUSD(dollars: Number): Int =
        BigDecimal.valueOf(dollars.toDouble()).multiply(BigDecimal.valueOf(100)).setScale(0, RoundingMode.HALF_UP).toInt()

    /** The cash a player asks to exchange, with one decimal: 3 -> "3.0". */
    fun getGameExchangeRuleFormat(cash: Number): String = String.format(Locale.US, "%.1f", cash.toDouble())

    /** Cents in the local currency at [rate] units per dollar, with two decimals. */
    fun getTwoDollarsByUs(rate: Number, cents: Number): String =
        format(rate.toDouble() * cents.toDouble() / 100, 2)

    /** What one coin is worth in the local currency, when [coinsPerCent] coins make a cent. */
    fun getTwoCurrencyDollarsByUs(rate: Number, coinsPerCent: Number): String =
        if (coinsPerCent.toDouble() == 0.0) format(0.0, 2)
        else format(rate.toDouble() / 100 / coinsPerCent.toDouble(), 2)
}
