/*
 * Holds one user's ranking entry, with a Long date and a Double reward_quantity.
 */
package com.ixrazo.usercenter.data.protocol

data class UserRankBean(
    val date: Long,
    val headpic: String,
    val quantity: Int,
    val ranking: Int,
    val reward_quantity: Double,
    val reward_type: Int,
    val userid: Int,
    val username: String
)
