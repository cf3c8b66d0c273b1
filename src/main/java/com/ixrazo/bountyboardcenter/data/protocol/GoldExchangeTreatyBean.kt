/*
 * Groups the exchange terms' texts, pop-up, Q&A section, coin-to-cent ratio, version, weekday list
 * and newbie flag into one immutable value.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class GoldExchangeTreatyBean(
    val announcement: String,
    val headerInfo: String,
    val info: String,
    val popUp: GoldExchangeTreatyPopUp,
    val qa: GoldExchangeTreatyQa,
    val ratioOfCoinToCent: Int,
    val version: Int,
    val weekdays: List<Int>,
    val newbie: Boolean
)
