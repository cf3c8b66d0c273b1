package com.zj.ccIm.core.bean

import androidx.lifecycle.LifecycleOwner
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.poster.UIHelperCreator

/**
 * A chat room that a screen opens: whose room (a creator's ClapHouse, a fan's messages to the
 * creator, a private chat) and with whom. key names the room: messages of the room carry it as
 * MessageInfoEntity.channelKey.
 */
class ChannelRegisterInfo private constructor(
    val owner: LifecycleOwner,
    val channelType: String,
    val groupId: Long,
    val ownerId: Int?,
    val targetUserId: Int?
) {
    val key: String get() = "$channelType:$groupId:${ownerId ?: 0}:${targetUserId ?: 0}"

    /** 0 for a ClapHouse's group chat, 1 for the messages and private chats with its creator. */
    val classification: Int get() = if (channelType.endsWith("clap_house")) 0 else 1

    /** The observer of the room's messages, ended with the screen that opened the room. */
    fun setMessageReceiveObserver(): UIHelperCreator<MessageInfoEntity, MessageInfoEntity> =
        UIHelperCreator(key, MessageInfoEntity::class.java, MessageInfoEntity::class.java, owner)

    /** A request for the room's messages before (type 1) or after (type 0) msgId. */
    class ReqBody(val curChannelName: String, val groupId: Long, val msgId: Long?, val type: Int)

    fun toReqBody(msgId: Long?, type: Int) = ReqBody(key, groupId, msgId, type)

    companion object {
        fun buildWithOwnerClapHouse(owner: LifecycleOwner, groupId: Long, ownerId: Int) =
            ChannelRegisterInfo(owner, "owner_clap_house", groupId, ownerId, null)

        fun buildWithFansClapHouse(owner: LifecycleOwner, groupId: Long, ownerId: Int) =
            ChannelRegisterInfo(owner, "fans_clap_house", groupId, ownerId, null)

        fun buildWithFansMessage(owner: LifecycleOwner, groupId: Long, ownerId: Int) =
            ChannelRegisterInfo(owner, "fans_message", groupId, ownerId, null)

        fun buildWithOwnerPrivateChat(owner: LifecycleOwner, groupId: Long, ownerId: Int) =
            ChannelRegisterInfo(owner, "owner_private_chat", groupId, ownerId, null)

        fun buildWithFansPrivateChat(owner: LifecycleOwner, groupId: Long, targetUserId: Int?) =
            ChannelRegisterInfo(owner, "fans_private_chat", groupId, null, targetUserId)
    }
}
