package com.zj.provider.service.home.treasure.bean

/**
 * 金币信息
 */
data class GiftBean(
        val lucky: Int,     //赠送Lucky数量
        val mega: Int,      //赠送Mega数量
)
