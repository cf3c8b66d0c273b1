package com.ixrazo.provider.event

/**
 * 任务中心领取完毕或者播放退出的时候刷新今日已赚现金
 */
class RefreshTodayEarningsEvent
