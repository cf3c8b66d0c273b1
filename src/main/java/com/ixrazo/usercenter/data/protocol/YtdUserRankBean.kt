/*
 * One entry of ytd_list, with user identity, ranking, quantity and reward fields.
 */
package com.ixrazo.usercenter.data.protocol

data class YtdUserRankBean(
    val date: Long,
    val headpic: String,
    val quantity: Int,
    val ranking: Int,
    val reward_quantity: Double,
    val reward_type: Int,
    val userid: Int,
    val username: String
)
