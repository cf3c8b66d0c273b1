package com.ixrazo.baselibrary.event

//跳转到主页
class JumpToMainEvent(val tab: Int, val isGoSpecialChest: Boolean = false)
