package com.ixrazo.baselibrary.event

//刷新本地货币
class RefreshLocalMoneyStartEvent(val money:String)
