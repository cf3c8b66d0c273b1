/*
 * One reward entry that carries an id, a quantity and a type string.
 */
package com.ixrazo.logincenter.data.protocol

data class Reward(
    val id: Int,
    val quantity: Int,
    val type: String
)
