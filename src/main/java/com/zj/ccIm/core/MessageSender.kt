package com.zj.ccIm.core

import com.zj.ccIm.core.sender.GiftUnitType
import com.zj.ccIm.core.sender.exchange.CustomSendListener
import com.zj.database.entity.EmotionMessage
import com.zj.database.entity.GiftMessage
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.SendMessageReqEn
import java.util.UUID

/**
 * Sends the user's messages to a group: each shows at once in its room as being sent, then as
 * sent when the server hands it back, or as failed when the server can't be reached.
 */
class MessageSender internal constructor() {

    private var listener: CustomSendListener<*>? = null
    private var ignoreConnection = false
    private var ignoreCondition = false

    /** Marks this sender's requests as ones that go out whatever the connection state (IMHelper.customSender). */
    fun ignoreConnectionStateCheck(ignore: Boolean) = apply { ignoreConnection = ignore }

    fun ignoreSendConditionCheck(ignore: Boolean) = apply { ignoreCondition = ignore }

    /** The listener that hears this sender's sends start and end, beside the rooms. */
    fun setCustomSendCallback(l: CustomSendListener<*>) = apply { listener = l }

    /** The sender as set up. */
    fun build() = this

    /** A paid question to the group's creator: its text, the diamonds offered and the kind of answer asked for; public ones may be published with their answer. */
    fun sendRewardTextMsg(content: String, groupId: Long, diamond: Int, answerType: MsgType, public: Boolean) {
        send(request(groupId, MsgType.QUESTION, null).also {
            it.content = content
            it.diamondNum = diamond
            it.answerMsgType = answerType.type
            it.published = public
        })
    }

    private fun send(req: SendMessageReqEn) {
        req.ignoreConnectionState = ignoreConnection
        req.ignoreSendConditionState = ignoreCondition
        IMHelper.send(req, listener)
    }

    fun sendText(content: String, groupId: Long, replyMsg: MessageInfoEntity?) {
        send(request(groupId, MsgType.TEXT, replyMsg).also { it.content = content })
    }

    /** Images go out under their local path (no upload host here). */
    fun sendImg(path: String, width: Int, height: Int, groupId: Long, replyMsg: MessageInfoEntity?) {
        send(request(groupId, MsgType.IMG, replyMsg).also {
            it.url = path
            it.localFilePath = path
            it.width = width
            it.height = height
        })
    }

    fun sendAudio(path: String, duration: Long, groupId: Long, replyMsg: MessageInfoEntity?) {
        send(request(groupId, MsgType.AUDIO, replyMsg).also {
            it.url = path
            it.localFilePath = path
            it.duration = duration
        })
    }

    /** The server needs only the sticker itself; its pack is known by the sticker id. */
    fun sendEmotion(groupId: Long, url: String, packId: Int, emotionId: Int) {
        send(request(groupId, MsgType.EMOTION, null).also {
            it.emotionMessage = EmotionMessage().also { e ->
                e.emotionId = emotionId
                e.url = url
            }
        })
    }

    /** Sends num of gift giftId to the group's creator, paid with amount diamonds or coins (unit). */
    fun senGift(groupId: Long, giftId: Int, amount: Int, unit: GiftUnitType, num: Int) {
        send(request(groupId, MsgType.GIFT, null).also {
            it.giftMessage = GiftMessage().also { g ->
                g.giftId = giftId
                g.amount = num
            }
            if (unit == GiftUnitType.DIAMOND) it.diamondNum = amount else it.coinsNum = amount
        })
    }

    /** Sends a message that failed once more, under the same client id. */
    fun resendMessage(clientMsgId: String) {
        IMHelper.resend(clientMsgId)
    }

    private fun request(groupId: Long, type: MsgType, replyMsg: MessageInfoEntity?) = SendMessageReqEn().also {
        it.clientMsgId = UUID.randomUUID().toString()
        it.groupId = groupId
        it.msgType = type.type
        it.replyMsg = replyMsg
        it.replyMsgId = replyMsg?.msgId
    }
}
