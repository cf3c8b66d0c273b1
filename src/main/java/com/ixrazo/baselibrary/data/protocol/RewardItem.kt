/*
 * Immutable reward entry: name, description, type, lottery id and image string.
 */
package com.ixrazo.baselibrary.data.protocol

data class RewardItem(
    val debrisImage: String,
    val description: String,
    val lotteryId: String,
    val name: String,
    val type: String
)
