/*
 * Serializable wrapper for a TicketWay list, so each element must also be serializable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class NoFeeWithdrawalWay(
    val tickets: List<TicketWay>
) : Serializable {
}
