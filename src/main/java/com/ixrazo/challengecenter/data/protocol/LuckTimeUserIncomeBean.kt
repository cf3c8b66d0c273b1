package com.ixrazo.challengecenter.data.protocol

/**
 * LuckTime 获取用户收入
 */
data class LuckTimeUserIncomeBean(
    val ACTIVE_CHIP: Double,
    val CASH: Double
)
