package com.ixrazo.baselibrary.event

//刷新群名称
class RefreshGroupNameEvent(val newName: String)
