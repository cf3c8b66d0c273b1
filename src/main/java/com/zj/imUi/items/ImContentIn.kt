package com.zj.imUi.items

import com.zj.imUi.interfaces.ImMsgIn

/** A bubble's content view: it shows a message and follows the host's lifecycle. */
interface ImContentIn {
    fun onSetData(data: ImMsgIn?)
    fun chatType(chatType: Any)
    fun onResume(data: ImMsgIn?)
    fun onStop(data: ImMsgIn?)
    fun onDestroy(data: ImMsgIn?)
}
