package com.ixrazo.baselibrary.event

//显示领取奖励箭头
class ShowRewardArrowEvent(var num: Int)
