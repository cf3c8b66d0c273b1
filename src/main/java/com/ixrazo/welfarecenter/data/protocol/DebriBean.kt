/*
 * Immutable record of eleven values; as a data class, equals, hashCode and copy cover every
 * property.
 */
package com.ixrazo.welfarecenter.data.protocol

data class DebriBean(
    val cover_pic: String,
    val desc: String,
    val exchange_num: Int,
    val id: Int,
    val my_num: Int,
    val spare_pic: String,
    val cover_pic_new: String,
    val spare_pic_new: String,
    val status: Int,
    val title: String,
    val ways: String
)
