package com.ixrazo.baselibrary.event

//每日签到成功
class DailySignSuccessEvent
