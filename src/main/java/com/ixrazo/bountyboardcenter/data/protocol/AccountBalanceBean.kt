/*
 * Holds a NoFeeWithdrawal value and a Withdrawal value; both are required and immutable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class AccountBalanceBean(
    val noFeeWithdrawal: NoFeeWithdrawal,
    val withdrawal: Withdrawal
)
