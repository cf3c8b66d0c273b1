/*
 * Holds a cost type and quantity, an item type, id and quantity, and product and user ids.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class Order(

    val costQuantity: Int,
    val costType: String,
    val itemId: Int,
    val itemQuantity: Int,
    val itemType: String,
    val productId: Int,
    val userid: Int
)
