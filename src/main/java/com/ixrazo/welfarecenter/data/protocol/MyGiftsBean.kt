package com.ixrazo.welfarecenter.data.protocol

/**
 * 我的碎片
 */
data class MyGiftsBean(
    val debris: List<MyGiftItemBean>,
    val debris_num: Int,
    val gift_cover_pic: String,
    val gift_desc: String,
    val gift_id: Int,
    val gift_spare_pic: String,
    val gift_status: Int,
    val gift_title: String,
    val gift_ways: String
)
