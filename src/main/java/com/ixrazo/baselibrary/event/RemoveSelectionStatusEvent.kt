package com.ixrazo.baselibrary.event

//清理view选中状态
class RemoveSelectionStatusEvent
