package com.ixrazo.challengecenter.data.protocol

/**
 * 注入给js的胶囊按钮位置信息
 */
data class GameJsInjectCapsuleBean(
    // 安全距离顶部
    val top: Int,
    // 安全距离右侧
    val right: Int,
    // 胶囊按钮宽
    val width: Int,
    // 胶囊按钮高
    val height: Int
)
