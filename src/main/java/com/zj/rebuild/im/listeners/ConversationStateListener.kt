/*
 * Callbacks reporting chat state events; messageShowed and reply have empty defaults, so
 * implementers need only override the others.
 */
package com.zj.rebuild.im.listeners

import com.zj.database.entity.MessageInfoEntity

interface ConversationStateListener {
    //key word
    fun removedByWord(message: MessageInfoEntity)
    fun isBlocked()
    fun isForbidden()
    fun touchDown()
    fun messageShowed(messages : List<MessageInfoEntity>) {}

    fun reply(message : MessageInfoEntity){}
}
