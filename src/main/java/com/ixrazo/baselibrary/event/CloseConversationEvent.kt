package com.ixrazo.baselibrary.event

//关闭会话列表
class CloseConversationEvent
