/*
 * Holds a ticket whose value is in cents, and unlockCondition defaults to null.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class Ticket(
    val centsValue: Int,
    val id: Int,
    val info: String,
    val status: String,
    val type: String,
    val unlockCondition: UnlockConditionBean? = null
)
