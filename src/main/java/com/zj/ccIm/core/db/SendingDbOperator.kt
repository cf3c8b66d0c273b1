package com.zj.ccIm.core.db

import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.bean.SendMessageRespEn
import com.zj.database.entity.QuestionContent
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
                s.senderId = config?.userId ?: 0
                s.senderName = config?.userName
                s.senderAvatar = config?.userAvatar
            }
            if (d.content != null) it.textContent = TextContent().also { t -> t.text = d.content }
            if (d.msgType == MsgType.QUESTION.type) it.questionContent = QuestionContent().also { q ->
                q.textContent = it.textContent
                q.contentType = MsgType.TEXT.type
                q.diamond = d.diamondNum
                q.answerMsgType = d.answerMsgType
                q.published = d.published
                q.questionStatus = 0
                q.sendTime = it.sendTime
            }
            if (d.url != null && d.duration > 0) it.audioContent = AudioContent().also { a -> a.url = d.url; a.duration = d.duration }
            else if (d.url != null) it.imgContent = ImgContent().also { i -> i.url = d.url; i.width = d.width; i.height = d.height }
        }
        return MessageDbOperator.onDealMessages(msg, callId, sendState)
    }

    /** The request's own record form of the same steps, for listeners that are not in message mode. */
    fun onDealSendMsgReqInfo(d: SendMessageReqEn, sendState: SendMsgState, callId: String) = onDealMsgSendInfo(d, sendState, callId)

    /** The server's answer: its message, stored in sendState. */
    fun onDealMsgSentInfo(d: SendMessageRespEn, sendState: SendMsgState, callId: String) = MessageDbOperator.onDealMessages(d.msg, callId, sendState)

    fun onDealSendMsgRespInfo(d: SendMessageRespEn, sendState: SendMsgState, callId: String) = onDealMsgSentInfo(d, sendState, callId)
}
