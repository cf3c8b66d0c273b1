package com.ixrazo.baselibrary.event

//通知刷新Me的cc和fund
class RefreshFundTextEvent(val isCoinAnimation: Boolean, val increaseCoin: Int, val isFundAnimation: Boolean, val increaseFund: Int)
