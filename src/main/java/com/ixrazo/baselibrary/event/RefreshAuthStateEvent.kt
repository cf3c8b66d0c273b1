package com.ixrazo.baselibrary.event

//刷新身份证状态
class RefreshAuthStateEvent(val isRefresh: Boolean)
