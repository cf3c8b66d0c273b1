/*
 * Wraps a single integer coin count as an immutable value.
 */
package com.ixrazo.challengecenter.data.protocol

data class IntegralWallCoinsBean(
    val coins: Int
)
