/*
 * Actions that a chat message's UI can request from its host, such as reporting, revoking,
 * replying, blocking or opening related screens; every method is abstract, so implementers must
 * handle each one.
 */
package com.zj.rebuild.im.listeners

import com.zj.database.entity.MessageInfoEntity

interface MessageActionListener {
    fun reportGroupUserMsg(message: MessageInfoEntity)
    fun revokeMessage(message: MessageInfoEntity)
    fun goToUserReward(userId : Int, ownerId : Int?, senderUsername : String)
    fun reply(message: MessageInfoEntity)
    fun refuseMessage(message: MessageInfoEntity)
    fun block(userId: Int)
    fun jumpToLiveRoom(message: MessageInfoEntity)
    fun goToUserDetail(message: MessageInfoEntity)
    fun ownerRecallGroupMsg(message: MessageInfoEntity)
    fun showVideoDetail(message: MessageInfoEntity)
    fun questionExpired(message: MessageInfoEntity)
}
