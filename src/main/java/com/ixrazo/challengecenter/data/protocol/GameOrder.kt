/*
 * Immutable record of one order: its cost, the item received, product and user.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameOrder(
    val costQuantity: Int,
    val costType: String,
    val itemId: Int,
    val itemQuantity: Int,
    val itemType: String,
    val productId: Int,
    val userid: Int
)
