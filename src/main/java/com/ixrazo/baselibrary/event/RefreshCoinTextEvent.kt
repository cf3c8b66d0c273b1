package com.ixrazo.baselibrary.event

//刷新金币显示
class RefreshCoinTextEvent
