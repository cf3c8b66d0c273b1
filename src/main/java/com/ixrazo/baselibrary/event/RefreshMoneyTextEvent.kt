package com.ixrazo.baselibrary.event

//通知刷新Me的cc
class RefreshMoneyTextEvent(val isCoinAnimation: Boolean, val increaseCoin: Int, val isCentAnimation: Boolean, val increaseCents: Int)
