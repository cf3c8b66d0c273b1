/*
 * Immutable holder grouping one Cashout, one Invite and one Success value.
 */
package com.ixrazo.provider.data.protocol

data class Bottle(
    val cashout: Cashout,
    val invite: Invite,
    val success: Success
)
