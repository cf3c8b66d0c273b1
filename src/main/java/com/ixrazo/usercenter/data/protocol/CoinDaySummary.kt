package com.ixrazo.usercenter.data.protocol

/**
 * Groups one date's coin change records with that date's total change amount.
 */
data class CoinDaySummary(
    val date: String,
    val logs: List<CoinLog>,  // 当天的变更记录
    val total: Long           // 当天总金额变更
)
