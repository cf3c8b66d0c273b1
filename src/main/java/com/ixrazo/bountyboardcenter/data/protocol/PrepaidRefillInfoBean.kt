/*
 * Pairs a list of HistoryPhone entries with a list of tip strings.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class PrepaidRefillInfoBean(
    val historyPhones: List<HistoryPhone>,
    val tips: List<String>
)
