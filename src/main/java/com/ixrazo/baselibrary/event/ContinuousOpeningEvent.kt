package com.ixrazo.baselibrary.event

import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean

//连续开宝箱
class ContinuousOpeningEvent(val chestBean: RewardTreasureChestBean)
