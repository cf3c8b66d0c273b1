/*
 * Wraps a non-null list of Ticket entries, which may be empty.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class NoFeeWithdrawal(
    val tickets: List<Ticket>
) {
}
