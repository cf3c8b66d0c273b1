package com.ixrazo.elvarix.data.protocol

/**
 * 窗口基础BEAN
 */
data class WindowBaseBean(
    //窗口类型 1：硬币升级，2：公告
    var type: Int,
    val descrp: String,
    val enable: Boolean,
    val id: Int,
    val img: String,
    val jumpType: String,
    val jumpUrl: String,
    val offlineTime: String,
    val onlineTime: String,
    val sort: Int,
    val title: String,
    val coins: Int,
    val cents: Int,
    val plusCents: Int,
    val reduceCoins: Int,
    val body: List<String>,
    val downloadUrl: String,
    var forceUpdate: Boolean,
    val hasUpdate: Boolean,
    val version: String,
    val externalVersion: String,
)
