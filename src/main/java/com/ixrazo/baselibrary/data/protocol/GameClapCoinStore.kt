/*
 * Data class whose properties are read-only except dif and stock; the generated equals, hashCode
 * and copy use all fifteen, so changing dif or stock changes hashCode.
 */
package com.ixrazo.baselibrary.data.protocol

data class GameClapCoinStore(
    val costType: String,
    val description: String,
    val tag: String,
    var dif: Long,
    val discountPrice: Int,
    val id: Int,
    val itemId: Int,
    val itemQuantity: Int,
    val itemType: String,
    val name: String,
    val price: Int,
    val primaryImage: String,
    val saleEndTime: Long,
    val saleStartTime: Long,
    var stock: Int
)
