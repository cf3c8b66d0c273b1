/*
 * Same fields as AmountsItem plus an integer dollar, and it implements java.io.Serializable.
 */
package com.ixrazo.bountyboardcenter.data.protocol

import java.io.Serializable

data class AmountsItemWay(
    val cents: Int,
    val locked: Boolean,
    val dollar: Int
) : Serializable
