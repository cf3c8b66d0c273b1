package com.ixrazo.provider.event

/**
 * 刷新金币和现金数值的事件，可分别指定是否播放增加动画及增加的数值
 */
class RefreshMoneyTextEvent(
    val isCoinAnimation: Boolean,
    val increaseCoin: Int,
    val isCentAnimation: Boolean,
    val increaseCents: Int
)
