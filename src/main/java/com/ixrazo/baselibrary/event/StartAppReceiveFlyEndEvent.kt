package com.ixrazo.baselibrary.event

//领取货币
class StartAppReceiveFlyEndEvent
