package com.ixrazo.bountyboardcenter.data.protocol

/**
 * All three fields are non-null without defaults, so each must be supplied.
 */
data class ExChangeStoreSuccessBean(
    val order: Order, // order 对象 普通订单对象的数据结构
    val product: ClapStoreBean, // 已兑换的商品
    val nextProduct: ClapStoreBean // 下一阶段可购买的商品
)
