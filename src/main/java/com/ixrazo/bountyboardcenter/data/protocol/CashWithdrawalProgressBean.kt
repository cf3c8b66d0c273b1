/*
 * Holds a title, content text and an integer step, all required and immutable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class CashWithdrawalProgressBean(
    val title: String,
    val content: String,
    val step: Int
)
