package com.ixrazo.baselibrary.event

//刷新领取每日看广告奖励
class RefreshDailyVideoEvent
