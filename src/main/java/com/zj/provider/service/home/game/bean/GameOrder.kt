package com.zj.provider.service.home.game.bean

/**
 * 购买成功后返回的数据模型类
 */
data class GameOrder(
        val costQuantity: Int,

        val costType: String,

        val itemId: Int,

        val itemQuantity: Int,

        val itemType: String,

        val productId: Int,

        val userid: Int
)
