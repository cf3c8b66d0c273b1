/*
 * Holds one raffle's display, cost and ticket data; most fields are read-only, but the countdown,
 * view type and state fields are var so callers can update them after construction.
 */
package com.ixrazo.provider.data.protocol

import java.io.Serializable

/**
 * Java serialization of this class succeeds only if every MessageData in message is also
 * serializable; the generated equals and hashCode include the mutable fields, so changing them
 * changes equality.
 */
data class Raffle(
    var finaltime: String,
    var counttime: Long,
    var viewType: Int,
    var stateType: Int,// 0 ：抽奖暂时不开始, 1：免费抽奖未结束, 2：中奖人员展示, 3，抽奖结束但未开奖
    val bg: String,
    val cost: Double,
    val cost_type: Int,
    val curr_period: Int,
    val desc: String,
    val free_tickets: Int,
    val lottery_time: Long,
    val message: List<MessageData>,
    val name: String,
    val pic: String,
    val pic2: String,
    val quantity: Double,
    val quantity_type: Int,
    val raffleid: Int,
    val rule: String,
    val status: Int,
    val tickets_pool: Int,
    val user_curr_period_tickets: Int,
    val user_obtain_free: Int
) : Serializable
