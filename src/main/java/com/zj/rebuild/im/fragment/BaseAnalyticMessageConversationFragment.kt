/*
 * Adds analytics to conversation message handling: each incoming message that the current user
 * sent and that is still in the sending state produces one "group_message" event with group,
 * session, message and reply details. Normal handling then continues in the superclass.
 */
package com.zj.rebuild.im.fragment

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.database.entity.MessageInfoEntity
import com.zj.im.chat.enums.SendMsgState
import com.zj.provider.analytic.CAUtl

/**
 * 根据自己的需求埋点
 */
abstract class BaseAnalyticMessageConversationFragment : ConversationFragment() {

    override fun onMessage(r: MessageInfoEntity?, lr: List<MessageInfoEntity>?, payload: String?) {
        val sender = r?.sender
        if (r != null && sender != null && sender.senderId == LoginUtils.getUserId() &&
            r.sendingState == SendMsgState.SENDING.type
        ) {
            CAUtl.trackEvent(
                "group_message",
                "group_id" to r.groupId.toString(),
                "group_leader_id" to ownerId.toString(),
                "session_id" to sessionKey,
                "message_record_id" to r.clientMsgId,
                "message_identity" to if (ownerId != LoginUtils.getUserId()) {
                    "group_member"
                } else "group_leader",
                "clapcode" to LoginUtils.getCode(),
                "message_type" to r.msgType.toString(),
                "message_length" to r.textContent?.text?.length.toString(),
                "message_time" to r.sendTime.toString(),
                "if_reply" to (r.replyMsg != null).toString()
            )
        }
        // Always reached, whether or not an event was tracked.
        super.onMessage(r, lr, payload)
    }

}
