package com.ixrazo.baselibrary.event

//跳转到游戏
class JumpToPlayGame(val game: Boolean = false)
