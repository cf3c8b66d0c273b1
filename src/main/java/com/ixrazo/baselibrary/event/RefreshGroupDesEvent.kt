package com.ixrazo.baselibrary.event

//刷新群描述
class RefreshGroupDesEvent(val newDes: String)
