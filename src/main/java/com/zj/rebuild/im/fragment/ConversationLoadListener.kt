package com.zj.rebuild.im.fragment

import com.zj.database.entity.MessageInfoEntity

/**
 * 加载更多的监听器
 */
interface ConversationLoadListener {

    /**
     * 加载更多
     *
     * @param message 从哪一条消息开始加载，往后的消息都是更新的消息
     */
    fun loadFromFooter(message: MessageInfoEntity, response: (isSuccess: Boolean, list: List<MessageInfoEntity>?) -> Unit)

    /**
     * 加载更多，倒着加载
     *
     *
     * @param message 从哪一条消息开始加载，往上的消息都是更久远的消息
     */
    fun loadFromHeader(message: MessageInfoEntity?, response: (Boolean, List<MessageInfoEntity>?) -> Unit)

    /**
     * 定位到制定消息
     *
     * @param id 被定位消息的id
     */
    fun locationMessage(id: Long, response: (isSuccess: Boolean, list: List<MessageInfoEntity>?) -> Unit)

}
