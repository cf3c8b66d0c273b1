package com.ixrazo.provider.event

/**
 * 游戏兑换奖品,刷新用户信息,
 */
class GameExchangeEvent
