package com.ixrazo.challengecenter.data.protocol

/**
 * ACTIVE_CHIP and STATIC_CHIP are Double while CASH and GOLD are Int, so this class cannot hold a
 * fractional cash amount.
 */
data class GameAssetsBean(
    val ACTIVE_CHIP: Double,//激活币
    val BOX: Int,
    val CASH: Int,// 现金
    val GOLD: Int,// 金币
    val STATIC_CHIP: Double //静态币
)
