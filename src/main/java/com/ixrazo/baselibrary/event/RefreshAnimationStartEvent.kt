package com.ixrazo.baselibrary.event

//刷新心跳animation
class RefreshAnimationStartEvent(val isRefresh: Boolean)
