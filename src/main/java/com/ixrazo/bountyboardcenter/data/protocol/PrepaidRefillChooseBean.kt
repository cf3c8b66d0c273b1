/*
 * Holds one refill amount entry, and isCheckFlag is its only mutable field.
 */
package com.ixrazo.bountyboardcenter.data.protocol

class PrepaidRefillChooseBean(
    val sortMoney: Double,
    val money: String,
    val amountsMoney: String,
    val unit: String,
    var isCheckFlag: Boolean
)
