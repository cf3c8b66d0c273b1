package com.ixrazo.baselibrary.event

//通知刷新钱包的美元余额
class RefreshWalletUsMoneyEvent(val isChange: Boolean, val cents: Int)
