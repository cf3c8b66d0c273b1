/*
 * Withdrawal amounts, cents for the fee, lock tip text and tips, all non-null.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class Withdrawal(
    val amounts: List<AmountsItem>,
    val centsForFee: Int,
    val lockTips: String,
    val tips: List<String>
)
