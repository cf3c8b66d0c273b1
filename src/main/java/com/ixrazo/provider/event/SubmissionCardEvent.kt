package com.ixrazo.provider.event

/*
* 福利中心针对拼图小游戏在退出或者拼图成功之后刷新小游戏界面在福利中心首页对应的游戏状态
* */
class SubmissionCardEvent
