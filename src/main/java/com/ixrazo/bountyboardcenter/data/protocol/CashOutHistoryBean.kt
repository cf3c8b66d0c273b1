/*
 * Holds Detail entries and a totalCents value that is stored as given, not summed from the list.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class CashOutHistoryBean(
    val details: List<Detail>,
    val totalCents: Int
)
