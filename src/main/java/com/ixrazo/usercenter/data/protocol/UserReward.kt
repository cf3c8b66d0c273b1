package com.ixrazo.usercenter.data.protocol

/**
 * 类描述 收币记录
 */
data class UserReward(
    val quantity: Int,
    val type: String
)
