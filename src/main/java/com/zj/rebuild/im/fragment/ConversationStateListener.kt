/*
 * Callbacks a conversation view raises about visible messages, screen touches, blocking, choosing
 * a reply, and a greeting removed by a word filter.
 */
package com.zj.rebuild.im.fragment

import com.zj.database.entity.MessageInfoEntity

interface ConversationStateListener {

    /**
     * 显示了某些条消息
     */
    fun messageShowed(messages: List<MessageInfoEntity>)

    /**
     * 屏幕被点击了
     */
    fun touchDown()

    /**
     * 拉黑
     */
    fun isBlocked()

    /**
     * 引用了某条消息
     */
    fun reply(message: MessageInfoEntity)

    /**
     * 来自release模式下屏蔽的词汇，导致打招呼消息被移除了
     */
    fun removedByWord(message: MessageInfoEntity)
}
