package com.ixrazo.bountyboardcenter.data.protocol

// 基金-我的
data class UserFundReceive(
    /**
     * 基金累计收益，单位：分
     */
    val income: Int,
    /**
     * 基金累计投入（本金），单位：分
     */
    val principal: Int,
    val fund: UserFundContent? = null
)
