/*
 * Immutable value that pairs an integer pic with a non-null name string.
 */
package com.ixrazo.challengecenter.data.protocol

data class ChestNoviceChestBean(
    val pic: Int,
    val name: String
)
