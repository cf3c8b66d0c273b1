/*
 * Pairs a user id with a list of per-day coin summaries.
 */
package com.ixrazo.usercenter.data.protocol

data class CoinSummaryRes(
    val days: List<CoinDaySummary>,
    val userid: Long
)
