package com.zj.ccIm.core.bean

import com.zj.database.entity.MessageInfoEntity

/** An answer to a request for a room's earlier or later messages: the messages, when it was answered. */
class GetMoreMessagesResult(private val ok: Boolean, val data: List<MessageInfoEntity>?) {
    fun isOK() = ok
}
