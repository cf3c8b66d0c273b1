package com.ixrazo.usercenter.data.protocol

/**
 * Amounts are Long; cents is this change, coins the balance after it.
 */
data class CoinLog(
    val coins: Long,      // 变更后的金额
    val cents: Long,      // 本次变更金额
    val intro: String,    // 描述
    val logtime: Long,    // 时间戳
    val subject: String   // 科目
)
