package com.zj.provider.service.home.treasure.bean

/**
 * 可以领取的金币
 */
data class IntegralWallCoinsBean(
        val coins: Int,     //可以领取的金币
)
