package com.ixrazo.browsecenter.data.protocol

/**
 * All fields are non-null, and enable and subscribe_status stay raw Int codes.
 */
data class ColumnDetailsBean (
    val create_time: Long,//创建时间戳
    val creator_id: Int,//创建者Id
    val description: String,//专栏描述 eg:首发
    val enable: Int,//专栏状态
    val id: Int,
    val isTouGao: Int,//投稿状态
    val logo: String,//专栏logo
    val real_subscribers_num: Int,
    val subscribe_status: Int,//关注状态
    val subscribers_num: Int,//关注人数
    val title: String//专栏标题
)
