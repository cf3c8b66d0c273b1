/*
 * Stores chat messages in the local database and picks the UI payload tag that goes with each one.
 * Database work runs inside IMHelper.withDb. onDealMessages reads any stored message and pending
 * send record under callId, then saves according to the send state. When a matching send record
 * settles, it replaces the stored row. It returns the message paired with the tag chosen by
 * getMessagePayload.
 */
package com.zj.ccIm.core.db

import com.zj.ccIm.CcIM
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.MsgType
import com.zj.ccIm.core.SystemMsgType
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState

object MessageDbOperator {

    /**
     * 删除某条消息
     */
    fun deleteMsg(clientId: String) {
        IMHelper.withDb { db ->
            db.messageDao().deleteMsgByClientId(clientId)
        }
    }


    /**
     * A null message returns null before the database is touched.
     */
    fun onDealMessages(
        msg: MessageInfoEntity?,
        callId: String?,
        sendingState: SendMsgState?
    ): Pair<MessageInfoEntity, String>? {
        if (msg == null) return null

        return IMHelper.withDb {
            // A zero or negative send time is replaced with the current time before any save.
            if (msg.sendTime <= 0L) {
                msg.sendTime = System.currentTimeMillis()
            }
            val messageDao = it.messageDao()
            val sendMsgDao = it.sendMsgDao()

            // This is true only when callId is non-empty and a stored message already has that
            // client id.
            val isExitsMsg = !callId.isNullOrEmpty() && messageDao.findMsgByClientId(callId) != null
            val sendEn =
                if (callId.isNullOrEmpty()) { //没有消息id时，无发送记录
                    null
                } else { //存在消息id时，直接根据id查询
                    sendMsgDao.findByCallId(callId)
                }
            // ON_SEND_BEFORE_END saves the message even when a row already exists.
            if (sendingState == SendMsgState.ON_SEND_BEFORE_END) {
                //保存消息
                messageDao.insertOrChangeMessage(msg)
            }
            //如果是发送的消息，那么需要生成半成品消息
            if (!isExitsMsg && sendingState == SendMsgState.SENDING) {
                // SENDING saves only a message that is not stored yet. A question whose owner is
                // not the current user also gets private chat info.
                msg.also { msg ->
                    //保存聊天信息
                    messageDao.insertOrChangeMessage(msg)
                    //问答哪的信息需要记录发送过的 提问问题
                    if (msg.msgType == MsgType.QUESTION.type
                        && msg.ownerId != (CcIM.imConfig?.userId ?: "--")
                    ) {
                        PrivateOwnerDbOperator.createPrivateChatInfoIfNotExits(it, msg)
                    }
                }
            }
            // A null sending state is stored as NONE.
            msg.sendingState = sendingState?.type ?: SendMsgState.NONE.type
            val isChangeSendState =
                msg.extContent?.containsKey("revokeMsg") == true || sendingState == SendMsgState.SUCCESS ||
                        sendingState == SendMsgState.NONE
            //是当前会话，还没被删除
            if (sendEn != null && sendEn.key == msg.channelKey && isExitsMsg && isChangeSendState) {
                // Drops the pending send record and the stored row under callId, forces
                // SUCCESS and stores the message again, so the payload reports a send-state change.
                sendMsgDao.deleteByCallId(callId)
                messageDao.deleteMsgByClientId(callId)
                msg.sendingState = SendMsgState.SUCCESS.type
                messageDao.insertOrChangeMessage(msg)
            }

            // For example, a new SENDING text message keeps SENDING and has no stored row, so it
            // gets payload_add.
            msg to getMessagePayload(msg, isExitsMsg)
        }
    }

    /**
     * The order of checks decides the tag: a recalled message whose state is SUCCESS still gets
     * payload_change.
     */
    private fun getMessagePayload(msg: MessageInfoEntity, isExitsMsg: Boolean) = when {
        //敏感消息
        msg.systemMsgType == SystemMsgType.SENSITIVE.type -> "ClientHubImpl.payload_add"
        //撤回消息
        msg.systemMsgType == SystemMsgType.RECALLED.type -> "ClientHubImpl.payload_change"
        //发送成功，改变发送状态
        msg.sendingState == SendMsgState.SUCCESS.type -> "ClientHubImpl.payload_change_send_state"
        //根据是否存在，添加或更新信息
        else -> if (isExitsMsg) "ClientHubImpl.payload_change" else "ClientHubImpl.payload_add"
    }

}
