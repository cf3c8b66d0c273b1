/*
 * Immutable holder for a single remainTime value, typed as Double.
 */
package com.ixrazo.challengecenter.data.protocol

data class LuckTimeLuckyWhellBean(
    val remainTime: Double
)
