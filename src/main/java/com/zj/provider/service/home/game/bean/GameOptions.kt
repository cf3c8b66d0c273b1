package com.zj.provider.service.home.game.bean

/**
 * 神龙背的初始构造数据
 */
data class GameOptions(
        val ticketCount: Int,

        val ticketPrice: Int
)
