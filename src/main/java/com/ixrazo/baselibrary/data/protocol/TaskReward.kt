/*
 * Pairs an item type with its quantity; both stay null until set.
 */
package com.ixrazo.baselibrary.data.protocol

data class TaskReward(
    var itemType: String? = null,
    var itemQuantity: Int? = null
)
