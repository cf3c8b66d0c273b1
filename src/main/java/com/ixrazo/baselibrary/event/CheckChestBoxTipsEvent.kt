package com.ixrazo.baselibrary.event

//检查宝箱是否可以点击
class CheckChestBoxTipsEvent
