/*
 * Holds a message, a list of Reward entries and an optional autoFollow flag that stays null unless
 * given or set later.
 */
package com.ixrazo.logincenter.data.protocol

data class RedeemCodeBean(
    val message: String,
    val reward: List<Reward>,
    var autoFollow: Boolean? = null
)
