package com.ixrazo.baselibrary.event

//feed刷新
class RefreshFeedEvent(val isRefresh:Boolean)
