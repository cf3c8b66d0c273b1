/*
 * Immutable chest record; data-class equality and copy cover all five fields.
 */
package com.ixrazo.baselibrary.data.protocol

data class TreasureChest(
    val num: Int,
    val type: String,
    val isHaveNew: Boolean,
    val firstSpecial: Boolean,
    val specialText: Long
)
