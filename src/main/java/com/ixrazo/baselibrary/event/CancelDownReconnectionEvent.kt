package com.ixrazo.baselibrary.event

//取消文件下载次数limit，进行重连
class CancelDownReconnectionEvent
