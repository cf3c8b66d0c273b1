package com.ixrazo.baselibrary.event

//关闭或者打开声音开关
class CloseOrOpenVolumeEvent(val open: Boolean)
