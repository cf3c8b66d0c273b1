/*
 * Callbacks for loading chat messages, answered asynchronously through a response lambda with an
 * end flag; the default locationMessage never calls its response.
 */
package com.zj.rebuild.im.listeners

import com.zj.database.entity.MessageInfoEntity

interface ConversationLoadListener{
    fun loadMessages(type: Int, message: MessageInfoEntity?,
                     response: (isEnd: Boolean, messages: List<MessageInfoEntity>) -> Unit)
    //定位到指定消息
    fun locationMessage(id: Long,
                        response: (isEnd: Boolean, messages: List<MessageInfoEntity>) -> Unit) { }
}
