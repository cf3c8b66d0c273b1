package com.ixrazo.baselibrary.event

//回看的奖励
class ReViewRewardEvent(val videoFrom: String, val isReward: Boolean)
