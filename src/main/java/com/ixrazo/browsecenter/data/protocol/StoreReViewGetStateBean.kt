/*
 * Immutable pair of flags: withdraw condition met, and already reviewed.
 */
package com.ixrazo.browsecenter.data.protocol

data class StoreReViewGetStateBean (
    val achieveWithdrawCondition: Boolean,
    val hasReviewed: Boolean
)
