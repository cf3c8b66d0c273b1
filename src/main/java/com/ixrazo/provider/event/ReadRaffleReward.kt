package com.ixrazo.provider.event

/*
* 福利中心抽奖入口的时候点击作为已读事件处理
* */
class ReadRaffleReward(val raffleid: Int, val period: Int)
