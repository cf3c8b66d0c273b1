package com.zj.ccIm.core.db

import com.zj.ccIm.CcIM
import com.zj.ccIm.core.MessageType
import com.zj.database.entity.AudioContent
import com.zj.database.entity.ImgContent
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SendMessageReqEn
import com.zj.database.entity.SenderInfo
import com.zj.database.entity.TextContent
import com.zj.im.chat.enums.SendMsgState
import java.util.Locale

internal object SendingDbOperator {

    /** The message that a send request shows in its room while it is on its way, stored as the messages do. */
    fun onDealMsgSendInfo(d: SendMessageReqEn, sendState: SendMsgState, callId: String): Pair<MessageInfoEntity, String>? {
        val config = CcIM.imConfig
        val msg = MessageInfoEntity().also {
            it.clientMsgId = callId
            it.channelKey = d.key
            it.groupId = d.groupId
            it.messageType = MessageType.MESSAGE.type
            it.msgType = d.msgType
            it.sendTime = System.currentTimeMillis()
            it.countryCode = Locale.getDefault().country
            it.replyMsg = d.replyMsg
            it.emotionMessage = d.emotionMessage
            it.giftMessage = d.giftMessage
            it.sender = SenderInfo().also { s ->
                s.senderId = (config?.userId ?: 0).toLong()
                s.senderName = config?.userName
                s.senderAvatar = config?.userAvatar
            }
            if (d.content != null) it.textContent = TextContent().also { t -> t.text = d.content }
            if (d.url != null && d.duration > 0) it.audioContent = AudioContent().also { a -> a.url = d.url; a.duration = d.duration }
            else if (d.url != null) it.imgContent = ImgContent().also { i -> i.url = d.url; i.width = d.width; i.height = d.height }
        }
        return MessageDbOperator.onDealMessages(msg, callId, sendState)
    }
}
