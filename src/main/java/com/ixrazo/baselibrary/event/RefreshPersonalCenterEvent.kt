package com.ixrazo.baselibrary.event

//刷新个人中心
class RefreshPersonalCenterEvent
