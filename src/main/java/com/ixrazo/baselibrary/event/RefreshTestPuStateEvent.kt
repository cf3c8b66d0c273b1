package com.ixrazo.baselibrary.event

//刷新TestPu状态
class RefreshTestPuStateEvent(val isRefresh: String)
