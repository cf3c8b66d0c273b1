package com.ixrazo.provider.event

/*
* 检查配置文件刷新主界面游戏小红点
* */
class CheckGameSpotsTipsEvent
