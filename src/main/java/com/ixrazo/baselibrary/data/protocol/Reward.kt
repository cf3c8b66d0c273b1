/*
 * Immutable data class pairing a RewardItem with its quantity and a type string.
 */
package com.ixrazo.baselibrary.data.protocol

data class Reward(
    val item: RewardItem,
    val quantity: Int,
    val type: String
)
