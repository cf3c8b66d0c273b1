/*
 * Has the same fields as Ticket but is Serializable, requires unlockCondition to be passed, and
 * adds dollar, which defaults to zero.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class TicketWay(
    val centsValue: Int,
    val id: Int,
    val info: String,
    val status: String,
    val type: String,
    val unlockCondition: UnlockConditionBean?,
    val dollar: Int = 0
) : Serializable
