/*
 * Serializable free-amount state: current value, next free time, a maximum and refresh minutes.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

data class ActivityFreeAmountData(
    val value: Int,
    val nextFreeAt: Long,
    val maximum: Int,
    val refreshMinutes: Int
) : Serializable
