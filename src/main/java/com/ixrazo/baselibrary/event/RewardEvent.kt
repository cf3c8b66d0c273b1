package com.ixrazo.baselibrary.event

//领取奖励
class RewardEvent(val videoFrom: String, val isReward: Boolean)
