/*
 * Holds the list of Reward entries that one treasure chest gives.
 */
package com.ixrazo.baselibrary.data.protocol

data class RewardTreasureChestBean(
    val rewards: List<Reward>
)
