package com.ixrazo.challengecenter.data.protocol

/**
 * 注入给js的用户资产信息
 */
data class GameJsInjectAssetBean(
    // 金币
    val gold: Int,
    // 余额
    val cash: Float
)
