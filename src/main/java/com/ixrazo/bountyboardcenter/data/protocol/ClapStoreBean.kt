package com.ixrazo.bountyboardcenter.data.protocol

/**
 * Only name has no default and may be null; mutable dif and stock still count in equals.
 */
data class ClapStoreBean(
    val costType: String = "",
    val description: String = "", // 描述信息
    val tag: String = "", // 商品标签
    var dif: Long = 0L,
    val discountPrice: Int = 0, // 优惠价格
    val id: Int = 0,
    val itemId: Int = 0,
    val itemQuantity: Int = 0,
    val itemType: String = "", // 商品类型
    val name: String?,
    val price: Int = 0,
    val primaryImage: String = "",
    val saleEndTime: Long = 0, // Sale window end time
    val saleStartTime: Long = 0, // Sale window start time
    var stock: Int = 0 // 库存数量
)
