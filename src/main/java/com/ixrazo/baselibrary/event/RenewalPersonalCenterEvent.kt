package com.ixrazo.baselibrary.event

//更新个人中心
class RenewalPersonalCenterEvent
