/*
 * Combines a list of DebriBean entries with gift-level fields and counts; every property is
 * read-only, so changed values need copy.
 */
package com.ixrazo.welfarecenter.data.protocol

data class MyDebrisBean(
    val debris: List<DebriBean>,
    val gift_debris_num: Int,
    val exchange: Int,
    val gift_cover_pic: String,
    val gift_spare_pic: String,
    val gift_desc: String,
    val gift_id: Int,
    val gift_status: Int,
    val gift_title: String,
    val gift_ways: String,
    val user_num: Int
)
