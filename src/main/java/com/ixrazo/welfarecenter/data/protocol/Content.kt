/*
 * Pairs an open_id with the list of Reward entries it holds.
 */
package com.ixrazo.welfarecenter.data.protocol

data class Content(
    val open_id: Int,
    val rewards: List<Reward>
)
