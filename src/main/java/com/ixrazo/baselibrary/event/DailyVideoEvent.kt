package com.ixrazo.baselibrary.event

//领取每日看广告奖励成功，通知fragment更新宝箱奖励
class DailyVideoEvent
