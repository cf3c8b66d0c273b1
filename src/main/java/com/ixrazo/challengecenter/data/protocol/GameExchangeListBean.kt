/*
 * Immutable shop item record in which price is a Float while originalPrice stays an Int.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameExchangeListBean(
    val condition: String,
    val currency: String,
    val id: Int,
    val originalPrice: Int,
    val price: Float,
    val quantity: Int,
    val type: String
)
