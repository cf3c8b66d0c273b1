package com.ixrazo.welfarecenter.data.protocol

/**
 * 兑换历史
 */
data class RedeemHistoryBean(
    val code: String,
    val create_time: Long,
    val exchange_name: String,
    val exchange_status: Int,
    val gift_cover_pic: String,
    val gift_id: Int,
    val gift_spare_pic: String,
    val gift_title: String
)
