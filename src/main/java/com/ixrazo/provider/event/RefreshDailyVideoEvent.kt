package com.ixrazo.provider.event

/**
 * 隐私保护模式切换，刷新每日一氪文章列表
 */

class RefreshDailyVideoEvent
