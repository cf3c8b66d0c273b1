package com.ixrazo.baselibrary.event

//通知回执
class NotificationReceiptEvent(val msgId: Long)
