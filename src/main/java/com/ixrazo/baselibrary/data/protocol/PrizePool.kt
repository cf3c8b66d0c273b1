/*
 * Immutable prize-pool entry; rate is kept as text, quantity and total as Ints.
 */
package com.ixrazo.baselibrary.data.protocol

data class PrizePool(
    val level: String,
    val name: String,
    val rate: String,
    val quantity: Int,
    val total: Int,
    val type: String
)
