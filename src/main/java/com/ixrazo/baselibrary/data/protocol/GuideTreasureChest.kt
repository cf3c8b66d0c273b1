/*
 * Pairs a treasure chest type string with an integer num.
 */
package com.ixrazo.baselibrary.data.protocol

data class GuideTreasureChest(
    val num: Int,
    val type: String
)
