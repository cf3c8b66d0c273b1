package com.ixrazo.provider.event

/**
 * 刷新游戏中心钻石区域的钻石信息的
 */
class RefreshGameMoneyEvent
