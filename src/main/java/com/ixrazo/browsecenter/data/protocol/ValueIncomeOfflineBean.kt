/*
 * Immutable holder of the two integers clapOffline and heatOffline.
 */
package com.ixrazo.browsecenter.data.protocol

data class ValueIncomeOfflineBean (
    val clapOffline: Int,
    val heatOffline: Int
)
