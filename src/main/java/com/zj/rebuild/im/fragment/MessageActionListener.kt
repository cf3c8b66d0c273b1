/*
 * Actions a conversation's message rows can trigger: blocking a group user, opening video or user
 * details, going to a user's reward page, handling an expired question, replying, revoking a
 * message, and the group owner recalling a group message.
 */
package com.zj.rebuild.im.fragment

import com.zj.database.entity.MessageInfoEntity

interface MessageActionListener {

    /**
     * 屏蔽群用户
     */
    fun block(userId: Int)

    /**
     * 查看视频详情
     */
    fun showVideoDetail(message: MessageInfoEntity)

    /**
     * 查看用户详情
     */
    fun goToUserDetail(message: MessageInfoEntity)

    /**
     * 跳转到用户打赏
     */
    fun goToUserReward(userId: Int, ownerId: Int?, senderUsername: String)

    /**
     * 处理提问过期情况
     */
    fun questionExpired(message: MessageInfoEntity)

    /**
     * 引用某条消息
     */
    fun reply(message: MessageInfoEntity)

    /**
     * 撤回消息
     */
    fun revokeMessage(message: MessageInfoEntity)

    /**
     * 群主撤回群聊消息
     */
    fun ownerRecallGroupMsg(message: MessageInfoEntity)

}
