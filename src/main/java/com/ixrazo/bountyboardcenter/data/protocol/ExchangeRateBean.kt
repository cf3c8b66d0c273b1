/*
 * Pairs a coin amount, default zero, with an optional currency.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class ExchangeRateBean(
    val coins: Int = 0,
    val currency: CurrencyBean?
) {
}
