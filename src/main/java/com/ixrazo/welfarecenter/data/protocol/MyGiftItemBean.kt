package com.ixrazo.welfarecenter.data.protocol

/**
 * 我的碎片
 */
data class MyGiftItemBean(
    val cover_pic: String,
    val desc: String,
    val exchange_num: Int,
    val cover_pic_new: String,
    val spare_pic_new: String,
    val id: Int,
    val spare_pic: String,
    val status: Int,
    val title: String,
    val ways: String
)
