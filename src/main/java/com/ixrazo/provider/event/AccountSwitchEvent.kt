package com.ixrazo.provider.event

/**
 * 账号/匿名模式切换的事件
 */

class AccountSwitchEvent(val model:Boolean)
