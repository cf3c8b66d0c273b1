/*
 * Holds an integer cents value and a locked flag, both required and immutable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class AmountsItem(
    val cents: Int,
    val locked: Boolean
)
