package com.ixrazo.provider.event

/*
* 发现消失的时候，领取免费赠送的门票，同步更新用户信息
* */
class GetFreeTicketsEvent
