package com.ixrazo.baselibrary.event

//通知刷新Me的cc
class RefreshWalletCcMoneyEvent(val isChange: Boolean, val coins: Int)
