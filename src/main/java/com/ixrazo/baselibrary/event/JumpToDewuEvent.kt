package com.ixrazo.baselibrary.event

//跳转到点物引导页
class JumpToDewuEvent
