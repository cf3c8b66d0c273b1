/*
 * One lottery ticket entry, including its debris image and debris count.
 */
package com.ixrazo.baselibrary.data.protocol

data class GuideLotteryTicket(
    val debrisImage: String,
    val debrisNum: Int,
    val description: String,
    val lotteryId: String,
    val name: String,
    val type: String
)
