package com.ixrazo.baselibrary.event

//刷新黑名单
class RefreshBlackListEvent
