package com.ixrazo.baselibrary.event

//推送fcmToken存储
class StoreFcmTokenEvent(val fcmToken: String)
